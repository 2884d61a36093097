// Stand-in for Android-PickerView (com.contrarywind / com.bigkoo pickerview, 3.x API), which is not served here: a bottom dialog with up to three linked wheels (the second's items depend on the first's choice,
// the third's on both), a title, and cancel / submit buttons; submit hands the chosen indices to the
// listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Builder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private final View mSubmit;
    private List<T> mOptions1Items = Collections.emptyList();
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private final int[] mSelected = new int[3];

    OptionsPickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        System.arraycopy(builder.selectOptions, 0, mSelected, 0, 3);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button(context, builder.cancelText, builder.cancelColor);
        cancel.setOnClickListener(v -> {
            if (mBuilder.cancelListener != null) mBuilder.cancelListener.onCancel();
            dismiss();
        });
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        // The submit text is fixed at 确定 here, while the library's Builder lets it be changed with
        // setSubmitText.
        Button submit = button(context, "确定", builder.submitColor);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        mSubmit = submit;
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        // Here the divider colour paints one line under the title bar, whereas in the library it
        // colours the selection lines of the wheels.
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(-1, 1));
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Text size and colour reach the wheels only on Android 10 and up, where NumberPicker
            // gains those setters, and the colour paints every item, not only the centred one as
            // the library's centre colour does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (builder.contentTextSize > 0) {
                    wheel.setTextSize(builder.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
                }
                wheel.setTextColor(builder.textColorCenter);
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                mSelected[column] = newVal;
                for (int later = column + 1; later < 3; later++) mSelected[later] = 0;
                refreshWheels();
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(wheels);
        // The picker is shown in a Dialog pinned to the bottom of the window, whereas the library
        // by default adds its view to the activity's decor view and uses a dialog only when asked.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
    }

    private static Button button(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
        refreshWheels();
    }

    /** Hands the current choice to the listener, as the submit button does. */
    public void returnData() {
        if (mBuilder.selectListener != null) {
            mBuilder.selectListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], mSubmit);
        }
    }

    public void show() {
        refreshWheels();
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private List<T> column(int index) {
        if (index == 0) return mOptions1Items;
        if (index == 1) return mOptions2Items == null ? null : item(mOptions2Items, mSelected[0]);
        if (mOptions3Items == null) return null;
        List<List<T>> byFirst = item(mOptions3Items, mSelected[0]);
        return byFirst == null ? null : item(byFirst, mSelected[1]);
    }

    private static <E> E item(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void refreshWheels() {
        for (int i = 0; i < 3; i++) {
            List<T> items = column(i);
            NumberPicker wheel = mWheels[i];
            if (items == null || items.isEmpty()) {
                wheel.setVisibility(View.GONE);
                mSelected[i] = 0;
                continue;
            }
            String[] texts = new String[items.size()];
            for (int k = 0; k < texts.length; k++) {
                T value = items.get(k);
                texts[k] = value instanceof IPickerViewData ? ((IPickerViewData) value).getPickerViewText() : String.valueOf(value);
            }
            mSelected[i] = Math.max(0, Math.min(mSelected[i], texts.length - 1));
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(mSelected[i]);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Told when the cancel button closes the picker. */
    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        private final OnCancelListener cancelListener;
        private String titleText = "";
        private String cancelText = "取消";
        private int contentTextSize;
        private int dividerColor = Color.LTGRAY;
        private int bgColor = Color.WHITE;
        private int cancelColor = Color.BLUE;
        private int submitColor = Color.BLUE;
        private int textColorCenter = Color.DKGRAY;
        private final int[] selectOptions = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this(context, listener, null);
        }

        public Builder(Context context, OnOptionsSelectListener listener, OnCancelListener cancelListener) {
            this.context = context;
            this.selectListener = listener;
            this.cancelListener = cancelListener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
