/*
 * Shows the update prompt as a plain AlertDialog instead of the library's own screen. showPrompt
 * hands over to showUpdatePrompt, which splits the update text into a title and a body, builds the
 * dialog and, on "升级", passes the entity to updateProxy with a callback that drives
 * HProgressDialogUtils. The two button handlers flip the dialog's private "mShowing" flag by
 * reflection, so the order is: the positive click sets it false before handing off, and the
 * negative click sets it back to true before cancel().
 */
package com.drabenix.wawaji.utils.upate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.lang.reflect.Field;

public class CustomUpdatePrompter implements IUpdatePrompter {
    /**
     * Used for formatting the content, building the dialog and showing the progress dialog, so it
     * must be able to host a dialog.
     */
    private Context mContext;
    public CustomUpdatePrompter(Context context) {
        mContext = context;
    }

    private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        // 更新内容格式为 "标题&&内容"
        String[] strArr = updateEntity.getUpdateContent().split("&&");
        if (strArr.length > 1) {
            updateEntity.setUpdateContent(strArr[1]);
        }
        // Called after the trim above, so the library formats only the body part of the text.
        String content = com.xuexiang.xupdate.utils.UpdateUtils.getDisplayUpdateInfo(mContext, updateEntity);

        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(strArr[0])
                .setMessage(content)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The field is looked up on the superclass of the runtime dialog
                            // class; if it is missing or inaccessible, the trace is printed and
                            // the hand-off below still runs.
                            Field superField = dialog.getClass().getSuperclass()
                                    .getDeclaredField("mShowing");
                            superField.setAccessible(true);
                            // true : 关闭dialog; false: 不关闭dialog
                            superField.set(dialog, false);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                        // Every callback path ends in a progress-dialog call: onStart opens it,
                        // onProgress updates it, and both onCompleted and onError close it.
                        updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                            @Override
                            public boolean onCompleted(File file) {
                                HProgressDialogUtils.cancel();
                                return true;
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                HProgressDialogUtils.cancel();
                            }

                            @Override
                            public void onProgress(float v, long l) {
                                // The value is treated as a fraction, so 0.456 becomes round(45.6)
                                // = 46.
                                HProgressDialogUtils.setProgress(Math.round(v * 100));
                            }

                            @Override
                            public void onStart() {
                                HProgressDialogUtils.showHorizontalProgressDialog(mContext, "下载进度", false);
                            }
                        });
                    }
                })
                .setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The flag is reset to true first, because an earlier positive click
                            // may have left it false and cancel() would then not close the dialog.
                            Field superField = dialog.getClass().getSuperclass()
                                    .getDeclaredField("mShowing");
                            superField.setAccessible(true);
                            // true : 关闭dialog; false: 不关闭dialog
                            superField.set(dialog, true);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        dialog.cancel();
                    }
                })
                .setCancelable(!updateEntity.isForce()).create();
        // Clearing the button's text and message on the created dialog, before show(), replaces
        // the negative button the builder set; combined with setCancelable(false), a forced update
        // offers no way out but "升级".
        if (updateEntity.isForce()) {      // 强制更新时去掉"暂不升级"按钮
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, (CharSequence) null, (Message) null);
        }
        alertDialog.show();
    }

    /**
     * The promptEntity argument is ignored; only the entity and the proxy are used.
     */
    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        showUpdatePrompt(updateEntity, updateProxy);
    }
}
