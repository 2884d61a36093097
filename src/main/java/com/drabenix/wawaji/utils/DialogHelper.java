/*
 * Builds and shows Android AlertDialogs, and decides whether to offer a lucky-box gift dialog.
 * buildDialog is the shared builder behind the confirm and custom variants, and it returns a
 * builder that has not been shown yet. Both showLuckyBox overloads apply the same local checks,
 * then fetch gift info on the IO scheduler and handle it on the main thread. They either show
 * LuckyBoxDialogFragment or store AppSettings.setNoLuckyBox(true), so later calls stop at the
 * first check.
 */
package com.drabenix.wawaji.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.fragments.LuckyBoxDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.GiftInfoResp;

public class DialogHelper {

    /**
     * The negative button only dismisses, and the caller's listener runs on the positive button.
     * The builder is returned without being shown, so the caller must call show().
     */
    public static AlertDialog.Builder buildConfirmDialog(Context context, String title, String message,
                                                         DialogInterface.OnClickListener onClickListener) {
        return buildDialog(context, title, message, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "确定", onClickListener);
    }

    /**
     * Works like buildConfirmDialog, except that the caller picks the positive button text.
     */
    public static AlertDialog.Builder buildCustomDialog(Context context, String title, String message,
                                                        String positiveButtonText, DialogInterface.OnClickListener onClickListener) {
        return buildDialog(context, title, message, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, positiveButtonText, onClickListener);
    }

    /**
     * A null title or message is left unset rather than passed to the builder. Both buttons are
     * added every time with the labels and listeners given, including null listeners.
     */
    public static AlertDialog.Builder buildDialog(Context context, String title, String message,
                                                  String negativeText, DialogInterface.OnClickListener onNegativeClickListener,
                                                  String positiveText, DialogInterface.OnClickListener onPositiveClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setNegativeButton(negativeText, onNegativeClickListener);
        builder.setPositiveButton(positiveText, onPositiveClickListener);
        return builder;
    }

    /**
     * Tells the user the coins are low and offers the top-up screen.
     */
    public static void showLowCoinsDialog(BaseActivity activity) {
        // The negative listener is null, so that button just closes the dialog. The positive
        // button opens TopUpActivity from this activity.
        buildDialog(activity, "提示", "金币不足，是否前往充值？", "取消", null, "去充值",
                (dialog, which) -> TopUpActivity.start(activity)).show();
    }

    /**
     * Unlike buildDialog, this creates and shows the dialog at once and has only a negative
     * button. The cancelable flag decides whether back presses or touches outside the dialog can
     * close it.
     */
    public static void showMessageDialog(Context context, CharSequence message, boolean cancelable, String negativeText,
                                         DialogInterface.OnClickListener onNegativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setNegativeButton(negativeText, onNegativeButtonListener);
        builder.create().show();
    }

    public static void showLuckyBox(Fragment fragment) {
        // The stored no-lucky-box flag is set after any failed or empty fetch, and checking it
        // first stops every later request before the network call.
        if (AppSettings.getNoLuckyBox()) return;
        // Only users with zero consumption and zero caught count go on.
        if (UserUtils.getConsume() > 0 || UserUtils.getCaughtCount() > 0) {
            return;
        }
        // now is in epoch seconds, and dividing by 86400 gives a whole day number that is compared
        // with the stored first-lucky-box value as a day. Example: stored 19000 and today 19004
        // gives 4 > 3, so the method returns. Today 19003 gives 3, so it continues. A stored 0
        // never blocks.
        long now = System.currentTimeMillis() / 1000;
        long plusTime = 86400;
        if ((now / plusTime) - AppPrefs.getFirstLuckyBox() > 3 && AppPrefs.getFirstLuckyBox() != 0) {
            return;
        }
        // The Disposable passed to onSubscribe is not kept, so the request runs to completion even
        // after the fragment goes away. That is why onNext checks the fragment again.
        ApiClient2.getService().getGiftInfo(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GiftInfoResp>() {
                    @Override
                    public void onNext(GiftInfoResp resp) {
                        // Returns before saving anything when the fragment or its activity is
                        // gone, so getFragmentManager is reached only with a live host.
                        if (fragment == null || fragment.getActivity() == null
                                || fragment.getActivity().isDestroyed() || fragment.isDetached()) {
                            return;
                        }

                        // The payment details from the response are stored whether or not a gift
                        // follows. The activity overload does not store them.
                        WechatPayUtils.saveToken(resp.getWx_trade_type());
                        UserUtils.setSupportAlipay(resp.isSupportAlipay());
                        UserUtils.setSupportWechat(resp.isSupportWechat());
                        UserUtils.setWxTradeTitle(resp.getWx_trade_title());

                        // A gift needs both an ok status and a non-null gift. Any other response
                        // turns off future lucky-box attempts.
                        if (resp.isOk() && resp.getGift() != null) {
                            LuckyBoxDialogFragment dialog = LuckyBoxDialogFragment.newInstance(resp);
                            dialog.show(fragment.getFragmentManager(), "LuckyBoxDialogFragment");
                        } else {
                            AppSettings.setNoLuckyBox(true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also turns off the lucky box for later calls.
                        AppSettings.setNoLuckyBox(true);
                    }
                });
    }

    /**
     * Uses the same checks and request as the fragment overload, but shows the dialog through the
     * activity's support fragment manager.
     */
    public static void showLuckyBox(BaseActivity baseActivity) {
        if (AppSettings.getNoLuckyBox()) return;
        if (UserUtils.getConsume() > 0 || UserUtils.getCaughtCount() > 0) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        long plusTime = 86400;
        if ((now / plusTime) - AppPrefs.getFirstLuckyBox() > 3 && AppPrefs.getFirstLuckyBox() != 0) {
            return;
        }
        ApiClient2.getService().getGiftInfo(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GiftInfoResp>() {
                    @Override
                    public void onNext(GiftInfoResp resp) {
                        // Checks only that the activity exists and is not destroyed, and skips the
                        // payment fields that the fragment overload saves.
                        if (baseActivity == null || baseActivity.isDestroyed()) {
                            return;
                        }

                        if (resp.isOk() && resp.getGift() != null) {
                            LuckyBoxDialogFragment dialog = LuckyBoxDialogFragment.newInstance(resp);
                            dialog.show(baseActivity.getSupportFragmentManager(), "LuckyBoxDialogFragment");
                        } else {
                            AppSettings.setNoLuckyBox(true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppSettings.setNoLuckyBox(true);
                    }
                });
    }
}
