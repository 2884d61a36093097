/*
 * Lets the player report a network failure for a room. newInstance puts the room id into the
 * fragment arguments, and initView reads it into roomId and wires the confirm button. Releasing
 * that button posts a feedback request, and the response shows a toast on success and closes the
 * dialog. Back and outside touch cannot cancel the dialog; it closes through the response handler
 * or the bound CloseHandler.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogGoldCoinNetworkFailBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

public class GoldCoinNetworkFailDialog extends BaseDialogFragment<DialogGoldCoinNetworkFailBinding> {
    /**
     * Stays empty when the fragment has no arguments; otherwise it takes the value stored under
     * roomId.
     */
    private String roomId = "";

    public static GoldCoinNetworkFailDialog newInstance(String room_id) {
        GoldCoinNetworkFailDialog frag = new GoldCoinNetworkFailDialog();
        Bundle args = new Bundle();
        args.putString("roomId", room_id);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_coin_network_fail;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    protected void initView() {
        super.initView();
        getBinding().setHandles(new CloseHandler());
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
        getBinding().confirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(v);
                        // The button is disabled before sending so repeated taps cannot post
                        // duplicate feedback. It is re-enabled only on error, because success
                        // closes the dialog.
                        getBinding().confirm.setEnabled(false);
                        // Names and values are parallel arrays matched by index, so a new field
                        // must be added to both at the same position. type is sent as 0, and
                        // content is the text currently shown in networkFail.
                        String[] fields = {"token", "room_id", "type", "content"};
                        Object[] data = {UserUtils.getToken(), roomId, 0, getBinding().networkFail.getText()};
                        RequestBody req = RequestBody.create(MediaTypes.JSON_TYPE,
                                DataUtil.buildShuffledJson(fields, data).toString());
                        // The request runs on the io scheduler and its result is delivered on the
                        // Android main thread, which the toast, dismiss and setEnabled calls
                        // require.
                        ApiClient2.getService().sendFeedback(req).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ResponseObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse resp) {
                                super.onNext(resp);
                                if (resp.isOk()) {
                                    ToastUtils.show(WaApplication.getInstance().getString(R.string.feedback_recieved));
                                }
                                // Dismisses whether or not the response is ok; only the toast
                                // depends on isOk.
                                dismiss();
                            }

                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Re-enables the button before delegating, so the user can retry
                                // after a failure.
                                getBinding().confirm.setEnabled(true);
                                super.onError(e);
                            }

                        });
                        break;
                }
                return true;
            }
        });
        setCancelable(false);
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public class CloseHandler {
        public void onCloseClick(View view) {
            dismiss();
        }
    }
}
