/*
 * Shows three reels as equal-width ImageViews in a row. setData fills the one shared picture list
 * and shows each reel at its current position. A tap runs spin, which draws one target index per
 * reel with Loto.randomBelow(data.size()) and posts advance to the main-thread handler. advance
 * moves the reels one picture per 80 ms step until every reel has passed its minimum step count
 * and sits on its target. It then clears spinning and reports the targets. Detaching the view
 * cancels any pending step.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.utils.Loto;

import java.util.ArrayList;
import java.util.List;

/**
 * Three reels of prize pictures. A tap spins them; they stop one after the other on places drawn
 * with Loto, and the listener gets the three stop indices.
 */
public class LotoSlotMachine extends LinearLayout {
    private static final int REELS = 3;
    private static final long STEP_MILLIS = 80;
    /**
     * Reel i may stop from step 20 + 8 * i onward. Reel 0 may stop from step 20 (1.6 s at 80 ms),
     * reel 1 from step 28 and reel 2 from step 36, so the reels come to rest left to right.
     */
    private static final int FIRST_STOP_STEPS = 20;
    private static final int STEPS_BETWEEN_STOPS = 8;

    public interface SlotMachineListener {
        void onSpinFinished(int firstStop, int secondStop, int thirdStop);
    }

    private final ImageView[] reels = new ImageView[REELS];
    /**
     * Positions are not reset between spins, so each spin starts where the last one stopped;
     * setData with a shorter list can leave a value at or above the new size.
     */
    private final int[] positions = new int[REELS];
    private final int[] targets = new int[REELS];
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> data = new ArrayList<>();
    private SlotMachineListener listener;
    private boolean spinning;
    private int step;

    public LotoSlotMachine(Context context) {
        this(context, null);
    }

    public LotoSlotMachine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < REELS; i++) {
            ImageView reel = new ImageView(context);
            reel.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(reel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            reels[i] = reel;
        }
        setOnClickListener(v -> spin());
    }

    public void setData(List<String> images) {
        data.clear();
        if (images != null) data.addAll(images);
        for (int i = 0; i < REELS; i++) show(i);
    }

    public void setSlotMachineListener(SlotMachineListener listener) {
        this.listener = listener;
    }

    private void show(int reel) {
        if (data.isEmpty()) return;
        // The modulo keeps the index inside the list even when a position was set before setData
        // shrank it.
        Glide.with(reels[reel]).load(data.get(positions[reel] % data.size())).into(reels[reel]);
    }

    private void spin() {
        // Taps during a spin are ignored; with no pictures nothing starts, which also keeps
        // advance from taking a modulo by zero.
        if (spinning || data.isEmpty()) return;
        spinning = true;
        step = 0;
        for (int i = 0; i < REELS; i++) targets[i] = Loto.randomBelow(data.size());
        handler.post(this::advance);
    }

    private void advance() {
        step++;
        boolean moving = false;
        for (int i = 0; i < REELS; i++) {
            boolean mayStop = step >= FIRST_STOP_STEPS + i * STEPS_BETWEEN_STOPS;
            // A reel that is past its allowed step but not on its target keeps moving, for at most
            // data.size() - 1 extra steps. For example, reel 0 on its target at step 20 stays put
            // while reels 1 and 2 run on.
            if (mayStop && positions[i] % data.size() == targets[i]) continue;
            positions[i] = (positions[i] + 1) % data.size();
            show(i);
            moving = true;
        }
        if (moving) {
            handler.postDelayed(this::advance, STEP_MILLIS);
        } else {
            spinning = false;
            // When the loop ends, each reel's position equals its target, so the reported indices
            // are the pictures shown.
            if (listener != null) listener.onSpinFinished(targets[0], targets[1], targets[2]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping every pending callback ends the step loop; resetting spinning lets a later tap
        // start a new spin.
        handler.removeCallbacksAndMessages(null);
        spinning = false;
        super.onDetachedFromWindow();
    }
}
