package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls from right to left. A round (the text entering at the right edge
 * until it has left at the left edge) takes the round duration; the scroll mode says whether
 * rounds repeat (100) or the text stops after one (101).
 */
public class MarqueeTextView extends AppCompatTextView {
    public static final int SCROLL_FOREVER = 100;
    public static final int SCROLL_ONCE = 101;

    private Scroller scroller;
    private int rndDuration = 10000;
    private int scrollMode = SCROLL_FOREVER;
    private int xPaused = 0;
    private boolean paused = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(null);
    }

    public void setRndDuration(int duration) {
        rndDuration = duration;
    }

    public void setScrollMode(int mode) {
        scrollMode = mode;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isScrolling() {
        return !paused;
    }

    /** Starts a round with the text just outside the right edge. */
    public void startScroll() {
        xPaused = -getWidth();
        paused = true;
        resumeScroll();
    }

    /** Goes on from where pauseScroll stopped (at first: from the text's start). */
    public void resumeScroll() {
        if (!paused) {
            return;
        }
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int scrollingLen = (int) getPaint().measureText(getText().toString()) + getWidth();
        int distance = scrollingLen - (getWidth() + xPaused);
        int duration = scrollingLen == 0 ? 0 : (int) ((long) rndDuration * distance / scrollingLen);
        paused = false;
        scroller.startScroll(xPaused, 0, distance, 0, Math.max(duration, 0));
        invalidate();
    }

    public void pauseScroll() {
        if (scroller == null || paused) {
            return;
        }
        paused = true;
        xPaused = scroller.getCurrX();
        scroller.abortAnimation();
    }

    public void stopScroll() {
        if (scroller == null) {
            return;
        }
        paused = true;
        scroller.startScroll(0, 0, 0, 0, 0);
    }

    public void stop() {
        stopScroll();
    }

    public void hide() {
        stopScroll();
        setVisibility(GONE);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null || paused) {
            return;
        }
        if (scroller.isFinished()) {
            if (scrollMode == SCROLL_ONCE) {
                stopScroll();
                return;
            }
            startScroll();
        }
    }
}
