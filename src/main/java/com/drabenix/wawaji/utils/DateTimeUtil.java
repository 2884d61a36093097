package com.drabenix.wawaji.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts shown about other users, and the time stamp in the names of saved files.
 */
public class DateTimeUtil {

    /**
     * Another user's nickname with all but its first and last character hidden: "张三丰" gives
     * "张*丰", "张三" gives "张*". A null or empty nickname is returned as given.
     */
    public static String maskNickname(String nickname) {
        if (nickname == null || nickname.length() < 2) {
            return nickname;
        }
        StringBuilder masked = new StringBuilder().append(nickname.charAt(0));
        for (int i = 1; i < nickname.length() - 1; i++) {
            masked.append('*');
        }
        return masked.append(nickname.length() == 2 ? "*" : nickname.substring(nickname.length() - 1)).toString();
    }

    /**
     * A danmaku text about another user. The text already carries the nickname inside a sentence,
     * so it is shown as given.
     */
    public static String format(String text) {
        return text;
    }

    /** The current local time as yyyyMMddHHmmss, for file names. */
    public static String formatNow() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
