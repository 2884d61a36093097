/*
 * Shows a feedback dialog where the user picks one of five reasons and then confirms. Each reason
 * row maps to an index from 0 to 4. selectReason marks the matching image in radioList as
 * selected, clears the rest and enables the confirm button. Confirm waits 200 ms and then either
 * reports success and closes, or reports failure and stays open, depending on
 * Loto.randomBelow(100).
 */
package com.drabenix.wawaji.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

public class EggRoomFeedbackDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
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
    RelativeLayout layoutReasonThree;
    @BindView(R.id.radio4)
    ImageView radio4;
    @BindView(R.id.layout_reason_four)
    RelativeLayout layoutReasonFour;
    @BindView(R.id.radio5)
    ImageView radio5;
    @BindView(R.id.layout_reason_five)
    RelativeLayout layoutReasonFive;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    /**
     * Index i holds the image for reason i, filled in initView in the order radio1 to radio5;
     * selectReason depends on that order.
     */
    private List<ImageView> radioList = new ArrayList<>();

    /**
     * For a reason outside 0 to 4 no image is selected but confirm is still enabled; e.g.
     * selectReason(2) selects radio3 only.
     */
    private void selectReason(int reason) {
        confirm.setEnabled(true);
        for (int index = 0; index < radioList.size(); index++) {
            ImageView iv = radioList.get(index);
            if (reason == index) {
                iv.setSelected(true);
            } else {
                iv.setSelected(false);
            }
        }
    }

    @Override
    protected void initView() {
        radioList.add(radio1);
        radioList.add(radio2);
        radioList.add(radio3);
        radioList.add(radio4);
        radioList.add(radio5);

        // 反馈结果为随机模拟
        confirm.setOnClickListener(v ->
                confirm.postDelayed(() -> {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        // Any value above 5 counts as success, shows a toast and closes; 5 or
                        // below shows a retry message and leaves the dialog open for another try.
                        if (Loto.randomBelow(100) > 5) {
                            ToastUtils.show("提交反馈成功");
                            dismiss();
                        } else {
                            ToastUtils.show("提交反馈失败 请稍后重试");
                        }
                    }
                }, 200));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_egg_room_feedback, container, false);
        ButterKnife.bind(this, rootView);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideSystemUi();
        // Unlike the result dialog, this one closes on an outside touch or the back key as well as
        // through the close icon.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // initView runs after ButterKnife.bind because radioList and the confirm listener need the
        // bound views.
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick({R.id.layout_reason_one, R.id.layout_reason_two, R.id.layout_reason_three, R.id.layout_reason_four, R.id.layout_reason_five})
    public void onViewClicked(View view) {
        // Each reason row maps to its zero-based index, so row one selects radio1 at index 0.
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
            case R.id.layout_reason_five:
                selectReason(4);
                break;
        }

    }

}
