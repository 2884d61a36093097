/*
 * Writes a string to a file, creating the file first, and reports success as a boolean.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * <pre>
 *     desc  : 文件输入输出相关
 * </pre>
 */
public final class FileIOUtils {
    public static boolean writeFileFromString(final File file, final String content, final boolean append) {
        // False for a null file or content, or when FileUtils cannot create the file; append
        // chooses between adding to and replacing existing text.
        if (file == null || content == null) return false;
        if (!FileUtils.createFile(file)) {
            return false;
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file, append));
            // The buffered text is flushed here so that a write failure returns false.
            bw.write(content);
            bw.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    // A failure while closing is only printed; a true already returned stands.
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean writeFileFromString(String filePath, final String content, final boolean append) {
        // Resolves the path through FileUtils and delegates to the File overload.
        return writeFileFromString(FileUtils.getFileByPath(filePath), content, append);
    }
}
