/*
 * Shows a dialog after a network failure in a room and lets the user send that failure as
 * feedback. initView reads the room id from the arguments, binds a close handler for the layout,
 * and installs a touch listener on the confirm button. The listener animates the button, posts the
 * feedback on an io thread, and handles the reply on the main thread. A reply shows a toast if the
 * server says it is ok and closes the dialog; an error re-enables the button. The dialog is not
 * cancelable, so closing happens only through the close handler or a reply.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogGemBoomNetworkFailBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class NetworkFailDialogFragment extends BaseDialogFragment<DialogGemBoomNetworkFailBinding> {

    /**
     * Stays empty only when there are no arguments; if arguments exist without the key, getString
     * replaces it with null.
     */
    private String roomId = "";

    public static NetworkFailDialogFragment newInstance(String roomId) {
        NetworkFailDialogFragment fragment = new NetworkFailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gem_boom_network_fail;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        super.initView();
        // The layout's close action calls CloseHandlers.onClose, which dismisses the dialog.
        getBinding().setHandles(new CloseHandlers());

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }

        // Returns true for every event, so any click handler on confirm never fires. Sending
        // happens only on an ACTION_UP inside the button; a cancelled gesture or one released
        // off the button does not send.
        getBinding().confirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press shrinks the button, and both release and cancel restore it, so
                        // the button never stays shrunk.
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        ZoomAnimHelper.zoomIn(v);
                        // Touch coordinates are relative to the button, so the release counts only
                        // inside [0, width] by [0, height]; for example, with a width of 200, a
                        // release at x = 210 leaves without sending.
                        if (event.getX() < 0 || event.getY() < 0
                                || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                            break;
                        }
                        // Send the network failure feedback, disabling the button until it completes
                        getBinding().confirm.setEnabled(false);
                        // Keys and values are paired by position (token, room id, type 0, the
                        // shown failure text), so both arrays must keep the same length and order.
                        String [] feedbackKeys = { "token", "room_id", "type", "content" };
                        Object [] feedbackValues = { UserUtils.getToken(), roomId, 0, getBinding().tvNetworkFail.getText() };
                        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(feedbackKeys, feedbackValues).toString());
                        ApiClient2.getService().postFeedback(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseObserver<BaseResponse>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseResponse response) {
                                        super.onNext(response);
                                        if (response.isOk()) {
                                            ToastUtils.show(WaApplication.getInstance().getString(R.string.feedback_recieved));
                                        }
                                        // Dismisses after any reply, even one that isn't ok; only
                                        // the toast depends on isOk, and the button stays
                                        // disabled.
                                        dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Re-enabling before the base error handling lets the user
                                        // press confirm again to retry.
                                        getBinding().confirm.setEnabled(true);
                                        super.onError(e);
                                    }
                                });
                        break;
                }
                return true;
            }
        });
        // Back and outside touches can't close it, so a feedback request in flight is not cut off
        // by those.
        setCancelable(false);
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public class CloseHandlers {
        public void onClose(View row) {
            dismiss();
        }
    }
}
