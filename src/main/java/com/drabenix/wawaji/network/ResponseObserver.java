/*
 * Base observer for the ApiClient2 calls. onNext checks any result that is a BaseResponse; if it
 * is not ok, onNext shows its message and, on code 8108, clears the user and opens LoginActivity.
 * Unlike BaseResponse.shouldContinue, it ignores securityBlocked. onError prints the stack trace
 * and shows a generic error toast. Subclasses that override onNext without calling super lose this
 * handling.
 */
package com.drabenix.wawaji.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;

public abstract class ResponseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (!response.isOk()) {
                ToastHelper.show(Companion, response.getMessage());
                if (response.getCode() == 8108) {
                    UserUtils.clear();
                    ActivityNavigator.startActivity(LoginActivity.class);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.showError();
    }

    @Override
    public void onComplete() {

    }

    public static final ToastHelper Companion = new ToastHelper();

    public static final class ToastHelper {
        private ToastHelper() {
        }

        private void toast(String message) {
            // Null or empty messages are skipped, so a failure without text shows nothing.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                ToastUtils.show(message, Toast.LENGTH_SHORT);
            } else {
                // Off the main thread, the toast is wrapped in a MessageRunnable and posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new MessageRunnable(message));
            }
        }

        /**
         * The static entry point takes the instance explicitly; callers pass Companion.
         */
        public static final void show(ToastHelper instance, String message) {
            instance.toast(message);
        }
    }
}
