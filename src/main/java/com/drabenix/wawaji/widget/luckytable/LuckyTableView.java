/*
 * Draws eight prize cells around a centre button and runs a highlight round them on a main-thread
 * handler. setData keeps at most eight prizes. A tap released inside the centre cell calls the
 * action listener while the button is enabled and idle. startRolling schedules step every 80 ms,
 * and each step advances current and redraws. stopAt sets a target and a step count; when the
 * count runs out, step ends the roll, re-enables the button and calls the stop listener, and
 * onDraw then keeps the target cell lit.
 */
package com.drabenix.wawaji.widget.luckytable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in lucky table: a 3 x 3 board with the prizes on the eight outer cells (clockwise from
 * the top left) and the draw button in the middle. While rolling, a light runs round the prizes;
 * stopAt lets it run on to the given prize and then reports the stop.
 */
public class LuckyTableView extends View {
    /**
     * Prize index to {row, col}: the top row left to right, the right middle, the bottom row right
     * to left, then the left middle; the centre (1, 1) is left for the button.
     */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    private static final long STEP_MILLIS = 80;

    public static class Prize {
        public final String image;
        public final String desc;

        public Prize(String image, String desc) {
            this.image = image;
            this.desc = desc;
        }
    }

    public interface OnActionClickListener {
        void onActionClick();
    }

    public interface OnStopListener {
        void onStop();
    }

    private final List<Prize> prizes = new ArrayList<>();
    /**
     * Bound to the main looper, so step and its invalidate run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnActionClickListener actionClickListener;
    private OnStopListener stopListener;
    private boolean actionEnabled = true;
    private boolean rolling;
    private int current;
    /**
     * -1 means no stop has been requested, so step keeps looping; after a stop it is the cell
     * onDraw lights.
     */
    private int stopTarget = -1;
    private int stepsLeft;

    public LuckyTableView(Context context) {
        this(context, null);
    }

    public LuckyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels with the font scale.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<Prize> list) {
        prizes.clear();
        // Prizes beyond eight are dropped and null just empties the board; current is not reset
        // here.
        if (list != null) prizes.addAll(list.subList(0, Math.min(list.size(), CELLS.length)));
        invalidate();
    }

    public void setActionClickListener(OnActionClickListener listener) {
        actionClickListener = listener;
    }

    public void disableAction() {
        actionEnabled = false;
    }

    public boolean isRolling() {
        return rolling;
    }

    public void startRolling() {
        // The empty check matters because step takes the index modulo prizes.size().
        if (rolling || prizes.isEmpty()) return;
        rolling = true;
        // Clears a finished roll's target so the new roll does not stop early and the old cell is
        // no longer lit.
        stopTarget = -1;
        handler.postDelayed(this::step, STEP_MILLIS);
    }

    /** Runs on for at least one more round, then stops on the prize at position. */
    public void stopAt(int position, OnStopListener listener) {
        if (!rolling || prizes.isEmpty()) return;
        stopListener = listener;
        // Clamped into range: with 8 prizes, 10 becomes 7 and -3 becomes 0.
        stopTarget = Math.max(0, Math.min(position, prizes.size() - 1));
        // Forward distance to the target. For example, with current 5, target 2 and 8 prizes,
        // distance is (2 - 5 + 8) % 8 = 5 and stepsLeft is 13, so current ends at (5 + 13) % 8 =
        // 2. When the target equals current, the light still runs one full round of 8 steps.
        int distance = (stopTarget - current + prizes.size()) % prizes.size();
        stepsLeft = prizes.size() + distance;
    }

    private void step() {
        // The light advances before the count is checked, so the last step lands on the target
        // itself.
        current = (current + 1) % prizes.size();
        invalidate();
        // The count only starts once stopAt has set a target; before that the roll has no end.
        if (stopTarget >= 0 && --stepsLeft <= 0) {
            rolling = false;
            // The button is re-enabled here even if disableAction had turned it off.
            actionEnabled = true;
            if (stopListener != null) stopListener.onStop();
            return;
        }
        handler.postDelayed(this::step, STEP_MILLIS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = getWidth() / 3f;
            // The bounds of the middle cell, with strict comparisons, so a release on its edge
            // does not count.
            boolean inCentre = event.getX() > cell && event.getX() < 2 * cell
                    && event.getY() > getHeight() / 3f && event.getY() < 2 * getHeight() / 3f;
            if (inCentre && actionEnabled && !rolling && actionClickListener != null) {
                performClick();
                actionClickListener.onActionClick();
            }
        }
        // Always consuming the event is what makes the view receive the ACTION_UP after its
        // ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        // A 4 dp inset in pixels around each cell, and twice that as the corner radius.
        float gap = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < prizes.size(); i++) {
            int row = CELLS[i][0];
            int col = CELLS[i][1];
            rect.set(col * w + gap, row * h + gap, (col + 1) * w - gap, (row + 1) * h - gap);
            // && binds tighter than ||: while rolling the moving cell is lit, and afterwards the
            // stop target; before any stop, stopTarget is -1 and no cell is lit.
            cellPaint.setColor(rolling && i == current || !rolling && stopTarget == i ? 0xFFFFE400 : 0xFFFFF4D6);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, cellPaint);
            String desc = prizes.get(i).desc;
            if (!TextUtils.isEmpty(desc)) {
                // Lowering the baseline by a third of the text size roughly centres the text
                // vertically in the cell.
                canvas.drawText(desc, rect.centerX(), rect.centerY() + textPaint.getTextSize() / 3, textPaint);
            }
        }
        rect.set(w + gap, h + gap, 2 * w - gap, 2 * h - gap);
        // The button is drawn grey while it is disabled or the light is running.
        cellPaint.setColor(actionEnabled && !rolling ? 0xFFFF5A3C : 0xFFB0B0B0);
        canvas.drawRoundRect(rect, gap * 2, gap * 2, cellPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText("抽奖", rect.centerX(), rect.centerY() + textPaint.getTextSize() / 3, textPaint);
        // textPaint is shared with the prize labels, so it goes back to black for the next onDraw.
        textPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so the loop does not keep posting after the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
