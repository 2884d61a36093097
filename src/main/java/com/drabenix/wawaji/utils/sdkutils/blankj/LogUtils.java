/*
 * Logs any number of objects to logcat and, when switched on, appends them to a daily file in the
 * app's cache folder. Every public method passes a priority and an optional tag to log, which
 * reads the one shared Config. Config's setters return it so they can be chained, and a change
 * made through getConfig applies from the next call, since nothing is kept between calls.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 *     desc  : Log 相关：控制台输出与写入文件，由 {@link Config} 的开关控制
 * </pre>
 */
public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void debug(final Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void debugTag(final String tag, final Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void dTag(final String tag, final Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void info(final Object... contents) {
        log(Log.INFO, null, contents);
    }

    public static void error(final Object... contents) {
        log(Log.ERROR, null, contents);
    }

    public static void errorTag(final String tag, final Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    private static void log(final int type, final String tag, final Object... contents) {
        // Nothing is built when logging is off or when neither output is on.
        if (!CONFIG.logSwitch || (!CONFIG.consoleSwitch && !CONFIG.log2FileSwitch)) {
            return;
        }
        // With singleTagSwitch on (the default) a caller's tag is ignored: debugTag("Room", x)
        // still logs under globalTag, which is "LogUtils" unless changed. A null tag also falls
        // back to globalTag.
        String realTag = tag != null && !CONFIG.singleTagSwitch ? tag : CONFIG.globalTag;
        StringBuilder body = new StringBuilder();
        if (CONFIG.logHeadSwitch) {
            // With stackDeep 1 and stackOffset 0 the loop prints only stack[2], the code that
            // called debug or error. A stackDeep below 1 still prints one frame, and a start past
            // the end of the stack prints none.
            StackTraceElement[] stack = new Throwable().getStackTrace();
            // 0: log, 1: the public method, 2: its caller; the offset skips wrapper classes.
            int start = 2 + CONFIG.stackOffset;
            for (int i = start; i < stack.length && i < start + Math.max(1, CONFIG.stackDeep); i++) {
                body.append("at ").append(stack[i]).append('\n');
            }
        }
        // Contents are joined with single spaces by their toString; a null element shows as
        // "null", and a null array adds nothing.
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) body.append(' ');
                body.append(contents[i]);
            }
        }
        // The border puts "┌ " before the first line and "│ " before each later one, so the stack
        // lines and the message read as one block.
        String msg = CONFIG.borderSwitch ? "┌ " + body.toString().replace("\n", "\n│ ") : body.toString();
        if (CONFIG.consoleSwitch) {
            Log.println(type, realTag, msg);
        }
        // File output needs the application, since the cache folder comes from it.
        if (CONFIG.log2FileSwitch && Utils.getApp() != null) {
            Date now = new Date();
            File dir = new File(Utils.getApp().getCacheDir(), "log");
            String name = "util-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt";
            // The letter is found from the priority minus Log.VERBOSE: DEBUG gives index 1 ('D'),
            // INFO gives 'I' and ERROR gives index 4 ('E'); any other value is clamped to the ends
            // of the string.
            String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
                    + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, type - Log.VERBOSE))) + "/" + realTag + ": " + msg + "\n";
            // Lines are appended to cache/log/util-<date>.txt, so one file collects all the lines
            // of one day.
            FileIOUtils.writeFileFromString(new File(dir, name), line, true);
        }
    }

    public static final class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private boolean borderSwitch = true;
        private boolean singleTagSwitch = true;
        private String globalTag = "LogUtils";
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch = false;
        private int stackDeep = 1;
        private int stackOffset = 0;

        private Config() {
        }

        public Config setLogSwitch(final boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(final boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setBorderSwitch(final boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSingleTagSwitch(final boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setGlobalTag(final String globalTag) {
            // A null or blank tag resets the default instead of being stored, so the tag is never
            // null.
            this.globalTag = globalTag == null || globalTag.trim().isEmpty() ? "LogUtils" : globalTag;
            return this;
        }

        public Config setLogHeadSwitch(final boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(final boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        /**
         * No bound is kept here; log treats any value below 1 as 1.
         */
        public Config setStackDeep(final int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        public Config setStackDepth(final int stackDepth) {
            return setStackDeep(stackDepth);
        }

        public Config setStackOffset(final int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }
    }
}
