/*
 * Keeps a per-device list of account names in a comma-separated text file and refuses a sixth
 * distinct name. addAccount reads the names through loadAccounts, rebuilds them as a set, checks
 * the cap and writes the set back through saveAccounts. Both paths go through getRecordFile, which
 * picks the location from the storage write permission at the moment of the call, so reads and
 * writes see the same file only while that permission stays unchanged.
 */
package com.drabenix.wawaji.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.zww.R;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

public class AccountRecords {
    // Uses the public pictures folder when storage may be written, else the app's files folder.
    private static File getRecordFile(Context context) {
        File recordFile;
        File publicFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/.log.sys");
        File appFile = new File(context.getFilesDir().getAbsolutePath() + "/.log.sys");
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            recordFile = appFile;
        } else {
            recordFile = publicFile;
        }
        // If createNewFile throws, the error is only printed and the path is returned anyway.
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return recordFile;
    }

    // At most five distinct accounts are allowed; a new one beyond that is refused.
    public static void addAccount(Context context, String username) throws AccountException {
        String[] oldUsers = loadAccounts(context);
        Set<String> newUsers = new HashSet<>();
        if (oldUsers != null) {
            for (String user : oldUsers) {
                // Empty entries are skipped; for example "a,,b" splits into "a", "" and "b", and
                // only "a" and "b" are counted.
                if (!TextUtils.isEmpty(user)) {
                    newUsers.add(user);
                }
            }
        }
        // With "a,b,c,d,e," stored, adding "f" throws, while adding "c" passes and rewrites the
        // same five names.
        if (newUsers.size() >= 5 && !newUsers.contains(username)) {
            throw new AccountException(WaApplication.getInstance().getString(R.string.account_error));
        }
        newUsers.add(username);
        saveAccounts(context, newUsers);
    }

    public static void saveAccounts(Context context, Set<String> usernames) {
        File recordFile = getRecordFile(context);
        StringBuilder builder = new StringBuilder();
        // A HashSet has no fixed order, so {a, b} may be written as "a,b," or "b,a,"; the trailing
        // comma adds no entry, because String.split drops trailing empty strings.
        for (String username : usernames) {
            builder.append(username);
            builder.append(",");
        }
        FileUtils.writeText(recordFile.getAbsolutePath(), builder.toString(), "UTF-8");
    }

    private static String[] loadAccounts(Context context) {
        File recordFile = getRecordFile(context);
        String usernameFileText = FileUtils.readText(recordFile.getAbsolutePath(), "UTF-8");
        // Null stands for no stored accounts, and addAccount treats it as an empty list.
        if (usernameFileText != null && usernameFileText.length() > 0) {
            return usernameFileText.split(",");
        }
        return null;
    }


    /**
     * Carries the text of the account_error string resource when the cap is hit.
     */
    public static class AccountException extends Exception {
        public AccountException(String s) {
            super(s);
        }
    }
}
