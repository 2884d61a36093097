/*
 * Declares an empty public class in the utils package with no members.
 */
package com.drabenix.wawaji.utils;

public class PlaceholderFour {
}
