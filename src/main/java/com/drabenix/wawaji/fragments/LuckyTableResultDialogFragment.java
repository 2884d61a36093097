/*
 * Displays a draw result: a title, a second line of text and an image URL arrive through the
 * arguments, and initView fills the bound views from them. Both close controls post FinishEvent,
 * ExitEvent and EmptyBean on the EventBus before dismissing, and LuckyTableDialogFragment listens
 * for FinishEvent to close itself. Like the wheel dialog, it ignores the back key and outside
 * touches.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.utils.ExitEvent;
import com.drabenix.wawaji.utils.FinishEvent;
import com.drabenix.wawaji.utils.EmptyBean;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class LuckyTableResultDialogFragment extends BaseDialogFragment {
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.desc2)
    TextView desc2;
    @BindView(cn.nodemedia.R.id.image)
    ImageView imageView;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * The argument keys "title", "img" and "desc2" must match those read in initView.
     */
    public static LuckyTableResultDialogFragment newInstance(String title, String desc2, String thumbUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("img", thumbUrl);
        bundle.putString("desc2", desc2);
        LuckyTableResultDialogFragment fragment = new LuckyTableResultDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.close)
    void close() {
        // Posted before dismiss so subscribers such as the wheel dialog's onFinish close along
        // with this one.
        EventBus.getDefault().post(new FinishEvent());
        EventBus.getDefault().post(new ExitEvent());
        EventBus.getDefault().post(new EmptyBean());
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void closeBelow() {
        close();
    }

    @Override
    protected void initView() {
        // Without arguments the views keep their layout defaults.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String desc_2 = getArguments().getString("desc2");
            desc.setText(title);
            desc2.setText(desc_2);
            String img = getArguments().getString("img");
            // A null or empty URL shows a bundled drawable and reveals iv_close. Otherwise Glide
            // loads the URL into the image and iv_close keeps its layout visibility.
            if (TextUtils.isEmpty(img)) {
                imageView.setImageResource(R.drawable.publish);
                iv_close.setVisibility(View.VISIBLE);
            } else {
                Glide.with(imageView).load(img).into(imageView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_table_result, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Filled here once ButterKnife.bind has set the view fields.
        initView();
        return view;
    }
}
