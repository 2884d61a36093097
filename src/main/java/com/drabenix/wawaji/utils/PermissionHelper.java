/*
 * Gates features behind Android runtime permissions plus an in-app consent flag kept per feature
 * type. checkAndRequest is the entry point. If the permissions are already held, it either calls
 * the registered listener (when that type's consent flag is set) or shows a confirm dialog that
 * sets the flag and calls the listener. Otherwise it shows a top-anchored explanation dialog and
 * asks through XXPermissions, falling back to EasyPermissions or the system settings screen. The
 * listener and the explanation dialog are static and shared, so setOnPermissionListener must run
 * before checkAndRequest, and each new call replaces the earlier listener.
 */
package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 权限帮助类
 */
public abstract class PermissionHelper {

    /**
     * Explanation dialog shown while the system prompt is up; it is shared across calls and is
     * dismissed and set to null when a request finishes.
     */
    private static AlertDialog dialog;
    /**
     * One callback for every request, set through setOnPermissionListener.
     */
    private static PermissionHelper.PermissionListener permissionListener;

    /**
     * Each type maps to its own consent flag in AppPrefs, read in checkAndRequest and written by
     * both dialogs.
     */
    public enum PermissionType {
        PLAYER_SHOW,//玩家秀权限
        RECORD_SWITCH,//直播带开关
        CHANGE_USER_PORTRAIT//修改用户头像信息
    }
    public interface PermissionListener {
        void onGranted();
    }

    /**
     * Only the confirm button calls the listener and records consent for the given type, so later
     * checks of that type skip this dialog. The cancel button just closes the dialog and saves
     * nothing.
     */
    private static void showConfirmDialog(Context context, PermissionHelper.PermissionType permissionType, String content,
                                          String confirm, String cancel) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                        switch (permissionType) {
                            case PLAYER_SHOW:
                                AppPrefs.setPlayerShowPermission(true);
                                break;
                            case RECORD_SWITCH:
                                AppPrefs.setRecordSwitchPermission(true);
                                break;
                            case CHANGE_USER_PORTRAIT:
                                AppPrefs.setChangePortraitPermission(true);
                                break;
                        }
                    }
                })
                .show();
    }

    private static void showPermissionDialog(final Context context,
                                             PermissionHelper.PermissionType permissionType,
                                             String content,
                                             String confirm,
                                             String cancel,
                                             String rationale,
                                             final String title,
                                             final String rationaleExternalStorage,
                                             final String settings,
                                             final String exit,
                                             final String... perms) {

        final List<String> rejectNames = new ArrayList<>();

        // Closes any dialog left from an earlier call before the shared field may be replaced.
        if (dialog != null) dialog.dismiss();
        // The dialog is skipped when the SpUtils int stored under the first permission name equals
        // 1, and also when no permissions are passed.
        if (perms.length > 0 && SpUtils.getInstance().getInt(perms[0]) != 1) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .create();

            // Pins the dialog to the top of the screen without dimming, so it stays visible
            // alongside the system permission prompt.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.y = 0;
            dialog.getWindow().setDimAmount(0);
            dialog.getWindow().setAttributes(layoutParams);
            // The dialog is shown after 300 ms on the main thread; the null check covers a request
            // that finished and cleared the field within that delay.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (dialog != null) {
                    dialog.show();
                }
            },300);


        }
        // The type's consent flag is set before the system request runs, whatever its outcome. A
        // later check with the permissions held then calls the listener directly, without the
        // confirm dialog.
        switch (permissionType) {
            case PLAYER_SHOW:
                AppPrefs.setPlayerShowPermission(true);
                break;
            case RECORD_SWITCH:
                AppPrefs.setRecordSwitchPermission(true);
                break;
            case CHANGE_USER_PORTRAIT:
                AppPrefs.setChangePortraitPermission(true);
                break;
        }
        requestPermissions(context, rationale, rejectNames, title, rationaleExternalStorage, settings, exit, perms);
    }

    /**
     * 请求权限
     *
     * @param rejectNames 拒绝了的权限名
     * @param perms       要申请的权限名
     */
    private static void requestPermissions(Context context, String rationale, final List<String> rejectNames, final String title,
                                           final String rationaleExternalStorage, final String settings, final String exit,
                                           final String... perms) {
        // The context must be an Activity, because it is cast for both XXPermissions and
        // EasyPermissions.
        XXPermissions request = XXPermissions.with((Activity) context);
        request.permission(perms);
        request.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean isAll) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Denied names are added to the list created in showPermissionDialog.
                rejectNames.addAll(permissions);
                if (isAll) {
                    // When isAll is true, startPermissionActivity is called with the list immediately.
                    // Otherwise the user must press the settings button first, and exit only
                    // closes the dialog.
                    XXPermissions.startPermissionActivity(context, permissions);
                } else {
                    final List<String> rejectPerms = permissions;
                    new AlertDialog.Builder(context).setTitle(title)
                            .setMessage(rationaleExternalStorage)
                            .setPositiveButton(settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    XXPermissions.startPermissionActivity(context, rejectPerms);
                                }
                            })
                            .setNegativeButton(exit, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Rechecks the whole set, because the grant can be partial. If any permission is
                // still missing, EasyPermissions asks again with request code 10 and the given
                // rationale, and the listener is not called here.
                if (EasyPermissions.hasPermissions(context, perms)) {
                    permissionListener.onGranted();
                } else {
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder((Activity) context, 10, perms)
                            .setRationale(rationale)
                            .setTheme(R.style.BlackTheme)
                            .build());
                }
            }
        });
    }

    /**
     * 检查权限并请求授权
     *
     * @param perms      要申请的权限名
     * @param permission 拒绝了第一次申请后用于再次申请权限弹框提示时的form content
     * @param rationale  默认权限弹框提示content
     */
    public static void checkAndRequest(Context context,
                                       PermissionHelper.PermissionType permissionType,
                                       String content,
                                       String confirm,
                                       String cancel,
                                       String rationale,
                                       final String title,
                                       final String permission,
                                       final String settings,
                                       final String exit,
                                       final String... perms) {
        // Logs the current permission state before branching on the same check.
        LogUtil.logDebug("EasyPermissions.hasPermissions(context, perms) -> " + EasyPermissions.hasPermissions(context, perms));
        //通过EasyPermissions.hasPermissions获取权限状态
        if (EasyPermissions.hasPermissions(context, perms)) {
            // With the permissions held, each type consults its own consent flag. A set flag runs
            // the listener at once, if one is registered. An unset flag shows the confirm dialog
            // with fixed Chinese button labels, and the confirm and cancel arguments go unused.
            switch (permissionType) {
                case PLAYER_SHOW:
                    //已获取权限判断
                    if (AppPrefs.isPlayerShowPermission()) {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    } else {
                        showConfirmDialog(context, PermissionType.PLAYER_SHOW, content, "同意", "拒绝");
                    }
                    break;
                case RECORD_SWITCH:
                    //已获取权限判断
                    if (AppPrefs.isRecordSwitchPermission()) {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    } else {
                        showConfirmDialog(context, PermissionType.RECORD_SWITCH, content, "同意", "拒绝");
                    }
                    break;
                case CHANGE_USER_PORTRAIT:
                    //已获取权限判断
                    if (AppPrefs.isChangePortraitPermission()) {
                        if (permissionListener != null) {
                            permissionListener.onGranted();
                        }
                    } else {
                        showConfirmDialog(context, PermissionType.CHANGE_USER_PORTRAIT, content, "同意", "拒绝");
                    }
                    break;
            }
        } else {
            // The permission argument becomes the message of the settings dialog shown after a
            // partial denial.
            showPermissionDialog(context, permissionType, content, confirm, cancel, rationale, title,
                    permission, settings, exit, perms);
        }
    }


    /**
     * Stored statically, so it serves all later requests until replaced.
     */
    public static void setOnPermissionListener(PermissionHelper.PermissionListener permissionListener) {
        PermissionHelper.permissionListener = permissionListener;
    }
}
