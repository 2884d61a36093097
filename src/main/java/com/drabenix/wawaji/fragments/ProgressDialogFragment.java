/*
 * Shows a loading dialog that cannot be cancelled. Its spinner drawable, spinner colour and
 * message can be set beforehand through setConfig, and onCreateView applies the stored values when
 * it builds the view.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.zww.R;

/**
 * 进度条对话框
 */
public class ProgressDialogFragment extends BaseDialogFragment {
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.tv)
    public TextView tv;
    /**
     * Defaults used when setConfig is never called, or when it is given null or zero for a value.
     */
    Sprite spinner = new Circle();
    /**
     * Read when the fragment is constructed, so the application instance must already exist by
     * then.
     */
    int color = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
    String text = "Loading…";


    /**
     * Must run before the view is created, since the values are read only in onCreateView. A null
     * sprite, zero colour or null text keeps the current value, so setConfig(null, 0, "Wait")
     * changes just the message, and zero (fully transparent) cannot be chosen as a colour.
     */
    public void setConfig(Sprite spinner, int color, String text){
        if (spinner != null) {
            this.spinner = spinner;
        }
        if (color != 0) {
            this.color = color;
        }
        if (text != null) {
            this.text = text;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_progress, container, false);
        ButterKnife.bind(this, view);
        //去除边框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 禁止取消
        setCancelable(false);

        // The colour is painted onto the sprite before it becomes the bar's indeterminate
        // drawable.
        spinner.setColor(color);
        progress.setIndeterminateDrawable(spinner);

        tv.setText(text);
        return view;
    }
}
