/*
 * File helpers that return false instead of throwing for a null file, a failed mkdirs, an
 * IOException or a failed delete.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import java.io.File;
import java.io.IOException;

/**
 * <pre>
 *     desc  : 文件相关
 * </pre>
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(final String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * Creates the file and its parent directories; an existing file is kept.
     */
    public static boolean createFile(final File file) {
        if (file == null) return false;
        // An existing path succeeds only as a regular file; a directory of that name gives false.
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes everything inside the directory and keeps the directory itself.
     */
    public static boolean deleteAllInDir(final File dir) {
        if (dir == null) return false;
        // A missing directory has nothing to delete, so it counts as done.
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are emptied first, as File.delete removes only empty directories;
                // the first failure stops the walk, leaving later entries.
                if (file.isDirectory() && !deleteAllInDir(file)) return false;
                if (!file.delete()) return false;
            }
        }
        return true;
    }
}
