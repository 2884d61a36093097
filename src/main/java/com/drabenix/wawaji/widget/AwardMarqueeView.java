/*
 * Rolls a list of award lines through two stacked layouts on the main thread. One layout shows the
 * current item while the other waits below, and rollNext swaps their roles with a slide. A handler
 * loop posts rollNext every SHOW_MILLIS; setDataAndStartScroll resets and restarts the loop, and
 * detaching from the window stops it.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Award broadcast: one line at a time, each an optional icon and a text; every few seconds the
 * next line rolls in from below while the shown one rolls out at the top.
 */
public class AwardMarqueeView extends FrameLayout {
    /**
     * Time from one roll to the next; the slide itself takes ROLL_MILLIS of it.
     */
    private static final long SHOW_MILLIS = 3000;
    private static final long ROLL_MILLIS = 400;

    public static class MarqueeItem {
        public final String icon;
        public final CharSequence text;

        public MarqueeItem(String icon, CharSequence text) {
            this.icon = icon;
            this.text = text;
        }
    }

    View root;
    View layout1;
    ImageView iv1;
    MarqueeTextView tv1;
    View layout2;
    ImageView iv2;
    MarqueeTextView tv2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MarqueeItem> items = new ArrayList<>();
    private int index;
    /**
     * True while layout1 (iv1, tv1) holds the shown line, false while layout2 holds it.
     */
    private boolean firstShown = true;

    public AwardMarqueeView(Context context) {
        this(context, null);
    }

    public AwardMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_award_marquee, this, true);
        ButterKnife.bind(this, view);
    }

    public void setDataAndStartScroll(List<MarqueeItem> data) {
        // Pending rolls are removed first, so calling this again never runs two loops at once.
        handler.removeCallbacksAndMessages(null);
        items.clear();
        if (data != null) items.addAll(data);
        index = 0;
        firstShown = true;
        layout1.setTranslationY(0);
        // layout2 starts one view height below layout1.
        layout2.setTranslationY(getHeight());
        if (items.isEmpty()) {
            layout1.setVisibility(INVISIBLE);
            layout2.setVisibility(INVISIBLE);
            return;
        }
        show(items.get(0), iv1, tv1);
        layout1.setVisibility(VISIBLE);
        // A single item stays still; the loop only starts with two or more items.
        if (items.size() > 1) handler.postDelayed(this::rollNext, SHOW_MILLIS);
    }

    private void show(MarqueeItem item, ImageView icon, MarqueeTextView text) {
        text.setText(item.text);
        if (TextUtils.isEmpty(item.icon)) {
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
            Glide.with(icon).load(item.icon).into(icon);
        }
    }

    private void rollNext() {
        // The index wraps around: with three items it runs 0, 1, 2, 0.
        index = (index + 1) % items.size();
        View out = firstShown ? layout1 : layout2;
        View in = firstShown ? layout2 : layout1;
        // The next item is loaded into the hidden layout before that layout slides in.
        show(items.get(index), firstShown ? iv2 : iv1, firstShown ? tv2 : tv1);
        int height = getHeight();
        in.setVisibility(VISIBLE);
        // Moved back below each time, because its last slide out left it at minus one height.
        in.setTranslationY(height);
        in.animate().translationY(0).setDuration(ROLL_MILLIS).start();
        out.animate().translationY(-height).setDuration(ROLL_MILLIS).start();
        firstShown = !firstShown;
        handler.postDelayed(this::rollNext, SHOW_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop, which restarts only through another setDataAndStartScroll.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
