/*
 * Collects a problem report for a room and sends it to the server. The user picks one of four
 * reasons by tapping a row, and the last reason reveals a text box for a free description.
 * initView reads the room id and type and prepares the reason labels, and radios and reasons share
 * the same index order. Confirm turns the selection into content and a numeric type and calls
 * submitFeedback. submitFeedback posts JSON through ApiClient2 on an IO thread, handles the reply
 * on the main thread, and keeps the Disposable so onDestroyView can cancel a pending request.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.DataUtil;
import android.text.TextUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推币机问题反馈弹窗
 */
public class TuibiFeedbackDialogFragment extends BaseDialogFragment {

    /**
     * Index i here is index i in reasons and in selectReason; this list is filled in initView.
     */
    private List<ImageView> radios = new ArrayList<>();

    /**
     * Starting at 0 means a confirm before any row tap sends the first reason.
     */
    private int selectedIndex = 0;
    private int roomType;
    private String roomId;
    /**
     * Set in onSubscribe and disposed in onDestroyView.
     */
    private Disposable feedbackDisposable;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.radio1)
    ImageView radio1;
    @BindView(R.id.layout_reason_one)
    RelativeLayout layoutReasonOne;
    @BindView(R.id.radio2)
    ImageView radio2;
    @BindView(R.id.layout_reason_two)
    RelativeLayout layoutReasonTwo;
    @BindView(R.id.radio3)
    ImageView radio3;
    @BindView(R.id.layout_reason_three)
    RelativeLayout layoutReason3;
    @BindView(R.id.radio4)
    ImageView radio4;
    @BindView(R.id.layout_reason_four)
    RelativeLayout layoutReason4;
    @BindView(R.id.et_content)
    EditText etOther;
    @BindView(R.id.layout_other_content)
    FrameLayout layoutOther;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Created only once, so any change made to entry 0 survives later initView calls.
     */
    String[] reasons;

    @Override
    protected void initView() {
        if (getArguments() != null) {
            roomId = getArguments().getString("ROOM_ID");
            roomType = getArguments().getInt("ROOM_TYPE");
        }
        if (reasons == null) {
            // The last entry stands for free text; confirm replaces it with the typed content.
            reasons = new String[]{"出币故障", "下落途中卡币", "水果灯识别异常", "其他"};
        }
        // For room type 2 only the first label and its title view change; the other titles come
        // from the layout.
        if (roomType == 2) {
            reasons[0] = "投币后机器不出球";
            tvTitle1.setText(reasons[0]);
        }
        // The order of these adds defines the index mapping used by selectReason.
        radios.add(radio1);
        radios.add(radio2);
        radios.add(radio3);
        radios.add(radio4);
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 50; the limit itself is not enforced here.
                tvContentCount.setText(etOther.getText().toString().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        confirm.setOnClickListener(view -> {
            // Example: index 1 sends its label with type 5, while index 3 sends the typed text
            // with type 7.
            String content = reasons[selectedIndex];
            // Empty or whitespace-only text shows a toast and returns without a request, leaving
            // confirm enabled.
            if (selectedIndex == reasons.length - 1) {
                content = etOther.getText().toString().trim();
                if (TextUtils.isEmpty((CharSequence) content)) {
                    ToastUtils.show("反馈内容不能为空~");
                    return;
                }
            }
            // feedback types on the server start at 4
            submitFeedback(roomId, selectedIndex + 4, content);
        });
    }

    private void submitFeedback(String room, int type, String content) {
        // Disabled while the request is in flight so repeated taps do not send it twice; onError
        // re-enables it, and success closes the dialog.
        confirm.setEnabled(false);
        String[] keys = {"token", "room_id", "type", "content"};
        // keys and values are parallel arrays and must stay in the same order.
        Object[] values = {UserUtils.getToken(), room, type, content};
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
        // Work runs on the IO scheduler, and callbacks arrive on the main thread, where views may
        // be updated.
        ApiClient2.getApi().reportFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        super.onNext(data);
                        // The toast appears only for an ok reply, but the dialog closes whether or
                        // not the reply is ok.
                        if (data.isOk()) {
                            ToastUtils.show(WaApplication.getInstance().getString(R.string.feedback_recieved));
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enabled before delegating so the user can retry.
                        confirm.setEnabled(true);
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the request can be disposed if the view goes away first.
                        feedbackDisposable = d;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tuibi_feedback, container, false);
        ButterKnife.bind(this, v);
        // The background is set only when a window exists; the transparent drawable lets the
        // layout's shape show.
        if (getDialog().getWindow() != null) getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        configureDialog();
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // initView runs after binding because it uses the bound views.
        initView();
        return v;
    }

    private void selectReason(int index) {
        // Choosing any reason enables confirm.
        confirm.setEnabled(true);
        selectedIndex = index;
        for (int i = 0; i < radios.size(); i++) {
            ImageView imageView = radios.get(i);
            // Exactly one radio is selected at a time.
            if (index == i) imageView.setSelected(true);
            else imageView.setSelected(false);
        }
        // The last row shows the text box. Other rows hide it and clear the text, which also
        // resets the counter to 0/50 through the watcher.
        if (selectedIndex == radios.size() - 1) {
            layoutOther.setVisibility(View.VISIBLE);
            etOther.setHint("请在此输入故障描述");
        } else {
            layoutOther.setVisibility(View.GONE);
            etOther.setText(null);
            etOther.setHint(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing drops a pending reply so its callbacks do not touch views after they are
        // unbound.
        if (feedbackDisposable != null) {
            feedbackDisposable.dispose();
            feedbackDisposable = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.layout_reason_one, R.id.layout_reason_two, R.id.layout_reason_three, R.id.layout_reason_four})
    public void onViewClicked(View view) {
        // Each row id maps to its index in reasons and radios.
        switch (view.getId()) {
            case R.id.layout_reason_one:
                selectReason(0);
                break;
            case R.id.layout_reason_two:
                selectReason(1);
                break;
            case R.id.layout_reason_three:
                selectReason(2);
                break;
            case R.id.layout_reason_four:
                selectReason(3);
                break;
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
