/*
 * Builds a four-digit code box. Four TextView boxes are followed by a 1x1 transparent EditText
 * limited to four digits, which is where the typing actually goes. Its TextWatcher copies each
 * character into the matching box and then notifies the listener. Tapping the layout focuses the
 * hidden field and asks for the soft keyboard. clearInput empties the field, which runs the same
 * watcher path and so reports a clear.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A four-digit code box (the young-mode password): one hidden input field and one box per digit
 * showing what was typed. The listener hears every change and when the input is emptied.
 */
public class PhoneCode extends LinearLayout {
    private static final int LENGTH = 4;

    public interface OnInputListener {
        void onInputCleared();

        void onInputChanged(String text);
    }

    private final EditText input;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setBackgroundColor(0xFFEEEEEE);
            // Each box is a 44 dp square with 6 dp on either side.
            LayoutParams params = new LayoutParams((int) (44 * density), (int) (44 * density));
            params.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            addView(box, params);
            boxes[i] = box;
        }
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at four characters or fewer, so the box loop never
        // meets more characters than boxes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Zero alpha together with the 1x1 size keeps the field focusable and able to receive keys
        // while it stays out of sight.
        input.setAlpha(0f);
        // The boxes take the user's tap (the click listener below focuses this hidden input).
        input.setClickable(false);
        addView(input, new LayoutParams(1, 1));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // For the text "12", the first two boxes show 1 and 2 and the last two are
                    // emptied.
                    boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
                }
                if (onInputListener != null) {
                    // When the text becomes empty, onInputCleared runs first and
                    // onInputChanged("") still follows.
                    if (text.isEmpty()) {
                        onInputListener.onInputCleared();
                    }
                    onInputListener.onInputChanged(text);
                }
            }
        });
        setOnClickListener(v -> requestFocusInput());
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    /** Focuses the input and opens the keyboard for it. */
    public void requestFocusInput() {
        input.requestFocus();
        // getSystemService may return null, so the keyboard request is guarded.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clearInput() {
        input.setText("");
    }
}
