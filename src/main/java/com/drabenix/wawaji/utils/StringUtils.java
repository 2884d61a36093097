package com.drabenix.wawaji.utils;

/**
 * Pieces of link texts.
 */
public class StringUtils {

    /** The part of a link after its last '/', such as a file name or an id; the whole text when it has none. */
    public static String lastPathSegment(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
