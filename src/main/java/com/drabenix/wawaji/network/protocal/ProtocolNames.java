/*
 * Maps numeric protocol codes for actions, events and options to readable names for printing
 * messages. Each public name array pairs by index with a code array. The lookup methods scan the
 * code array with indexOf and return the name at the same position, or an empty string for a null
 * or unmatched code.
 */
package com.drabenix.wawaji.network.protocal;

/**
 * 协议定义的键值对应的名字
 */

public class ProtocolNames {
    /**
     * An action added here needs its code at the same position in actionCodes; shifting either
     * array misnames every later entry.
     */
    public static final String[] actionNames = new String[]{
            // Room Manager General
            "ACTION_ROOM_IN", "ACTION_ROOM_OUT", "ACTION_ROOM_RET", "ACTION_ROOM_OPT", "ACTION_ROOM_DROPPED", "ACTION_ROOM_UPDATE",
            // Admin
            "ACTION_ADMIN_ON", "ACTION_ADMIN_OFF", "ACTION_ADMIN_SET", "ACTION_ADMIN_OPT",
            // Room User
            "ACTION_USER_IN", "ACTION_USER_OUT", "ACTION_USER_DROP_COIN", "ACTION_USER_OPT",
            "ACTION_USER_OCCUPY", "ACTION_USER_UNOCCUPY",
            "ACTION_USER_RETAIN", "ACTION_USER_UNRETAIN", "ACTION_USER_OFFLINE", "ACTION_USER_ONLINE",
            // System
            "ACTION_CLOSE"};

    // Codes share their index with actionNames
    private static final int[] actionCodes = new int[]{
            // Room Manager General
            0x1, 0x2, 0x3, 0x4, 0x5, 0x6,
            // Admin
            0x11, 0x12, 0x13, 0x14,
            // Room User
            0x21, 0x22, 0x23, 0x24, 0x25, 0x26, 0x27, 0x28, 0x29, 0x30,
            // System
            0x100
    };

    public static final String[] eventNames = new String[]{
            // User Event
            "EVENT_USER_PRESS_DOWN", "EVENT_USER_PRESS_UP", "EVENT_USER_PRESS_CLICKED", "EVENT_USER_PRESS_LONG",
            // Room Event
            "EVENT_ROOM_MAINTAINED", "EVENT_ROOM_UNMAINTAINED", "EVENT_COUNTDOWN", "EVENT_GAMEOVER", "EVENT_USERSCORE",
            // Notification
            "EVENT_NOTIFY", "EVENT_HEART_BEAT", "EVENT_ROOM_CLOSE",
            // Monster Event
            "EVENT_MONSTER", "EVENT_MONSTER_DETECT", "EVENT_MONSTER_CATCH",
            // Aiming State
            "EVENT_AIMING_STATUS",
            // Event Video
            "EVENT_STREAM_UPDATE",
            // Rope control
            "EVENT_SHOOT_ROPE_CONTROL", "EVENT_ROPE_AUTOSCORE",
            // drop fruit
            "EVENT_FRUIT_ALLOW_DROP"};

    // Codes share their index with eventNames
    private static final int[] eventCodes = new int[]{
            0x00, 0x01, 0x02, 0x03,
            0x11, 0x12, 0x13, 0x14, 0x15,
            0x21, 0x41, 0x24,
            0x60, 0x61, 0x62,
            0x81,
            0x25,
            //shoot rope
            0x89, 0x90,
            //fruit machine
            0x91,
    };

    /**
     * Codes 0x00 to 0x07 appear twice in optionCodes, and indexOf returns the first match, so a
     * lookup of 0x04 yields OPTION_GAME_A rather than OPTION_GRAB.
     */
    public static final String[] optionNames = new String[]{
            // Basic
            "OPTION_GAME_UP", "OPTION_GAME_DOWN", "OPTION_GAME_LEFT", "OPTION_GAME_RIGHT",
            "OPTION_GAME_A", "OPTION_GAME_B", "OPTION_GAME_C", "OPTION_GAME_D",
            "OPTION_GAME_AA", "OPTION_GAME_BB", "OPTION_GAME_CC", "OPTION_GAME_DD",
            // Arcade
            "OPTION_ARCADE_SELECT", "OPTION_ARCADE_COINS", "OPTION_ARCADE_START",
            "OPTION_GAME_RESET",
            //wawaji machine options
            "OPTION_UP", "OPTION_DOWN", "OPTION_LEFT", "OPTION_RIGHT",
            "OPTION_GRAB", "OPTION_CAMERA", "OPTION_WIPER", "OPTION_STOP",
            // ShootRope
            "OPTION_ROPE_LEFT", "OPTION_ROPE_MID", "OPTION_ROPE_RIGHT",
    };

    // Codes share their index with optionNames
    public static final int[] optionCodes = new int[]{
            // Basic
            0x00, 0x01, 0x02, 0x03,
            0x04, 0x05, 0x06, 0x07,
            0x0104, 0x0105, 0x0106, 0x0107,
            // Arcade
            0x12, 0x13, 0x14,
            0x10,
            // WAWAJI
            0x00, 0x01, 0x02, 0x03,
            0x04, 0x05, 0x06, 0x07,
            // ShootRope
            0x0200, 0x0201, 0x0202,
    };

    /**
     * A linear scan that returns the first index whose code equals target, or -1; target is
     * unboxed for the comparison, so it must be non-null.
     */
    public static final int indexOf(int[] codes, Integer target) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == target) return i;
        }
        return -1;
    }

    /**
     * The same scan for a Long target: each int code is widened to long before the comparison, so
     * 0x0200L matches index 24, OPTION_ROPE_LEFT.
     */
    public static final int indexOf(int[] codes, Long target) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == target) return i;
        }
        return -1;
    }

    /**
     * Example: 0x21 is at index 10 of actionCodes, giving ACTION_USER_IN; the length check stops a
     * code array longer than its names from indexing past the end.
     */
    public static final String actionName(Integer code) {
        if (code != null) {
            int index = indexOf(actionCodes, code);
            if (index >= 0 && index < actionNames.length) {
                return actionNames[index];
            }
        } else {
            return "";
        }
        return "";
    }

    /**
     * Handles option values held as Long; e.g. 0x0104L is at index 8 and gives OPTION_GAME_AA.
     */
    public static final String optionName(Long value) {
        if (value != null) {
            int index = indexOf(optionCodes, value);
            if (index >= 0 && index < optionNames.length) {
                return optionNames[index];
            }
        } else {
            return "";
        }
        return "";
    }

    /**
     * Example: 0x41 is at index 10 of eventCodes, so it gives EVENT_HEART_BEAT; null and unmatched
     * codes both return the empty string.
     */
    public static final String eventName(Integer code) {
        if (code != null) {
            int index = indexOf(eventCodes, code);
            if (index >= 0 && index < eventNames.length) {
                return eventNames[index];
            }
        } else {
            return "";
        }
        return "";
    }

    /**
     * MessageBean2.toString reaches this overload, because its option field is an Integer.
     */
    public static final String optionName(Integer value) {
        if (value != null) {
            int index = indexOf(optionCodes, value);
            if (index >= 0 && index < optionNames.length) {
                return optionNames[index];
            }
        } else {
            return "";
        }
        return "";
    }
}
