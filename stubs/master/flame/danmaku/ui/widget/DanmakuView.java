/*
 * Only prepared() reaches the callback, and every item scrolls right to left whatever its type,
 * where the library also reports timer, shown and finished events and keeps top items fixed.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView: a plain view that scrolls each added text from
 * right to left over the duration the context gives, one line after another, and drops it once
 * it has left. prepare reads the parser's items and tells the callback at once.
 */
public class DanmakuView extends View {
    private static final long DURATION = 3800;
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final List<Integer> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private volatile boolean prepared;
    private volatile boolean started;
    private long startTime;
    private int nextLine;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The body is empty, so the flag changes nothing, unlike the library, which turns on caching
     * of drawn items.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /**
     * Runs at once on the calling thread and calls prepared() before returning, whereas the
     * library prepares on its own handler thread and reports later.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        for (BaseDanmaku item : parser.getDanmakus().getCollection()) addDanmaku(item);
        prepared = true;
        if (callback != null) callback.prepared();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        started = true;
        postInvalidate();
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            // The context's overlap prevention and duplicate merging settings are ignored here.
            Integer maxLines = config == null ? null : config.maximumLines.get(item.type);
            int line = nextLine++;
            if (maxLines != null && maxLines > 0) line %= maxLines;
            items.add(item);
            lines.add(line);
        }
        postInvalidate();
    }

    public void release() {
        started = false;
        prepared = false;
        synchronized (items) {
            items.clear();
            lines.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) return;
        long now = getCurrentTime();
        long duration = (long) (DURATION * (config == null ? 1f : config.scrollSpeedFactor));
        synchronized (items) {
            Iterator<Integer> lineOf = lines.iterator();
            for (Iterator<BaseDanmaku> it = items.iterator(); it.hasNext(); ) {
                BaseDanmaku item = it.next();
                int line = lineOf.next();
                float progress = (now - item.getTime()) / (float) duration;
                if (progress > 1f) {
                    it.remove();
                    lineOf.remove();
                    continue;
                }
                paint.setTextSize(item.textSize);
                paint.setFakeBoldText(config != null && config.isBold);
                String text = String.valueOf(item.text);
                float width = paint.measureText(text) + 2 * item.padding;
                float x = getWidth() - (getWidth() + width) * Math.max(progress, 0f) + item.padding;
                float y = (line + 1) * (item.textSize + 2 * item.padding);
                paint.setColor(item.textShadowColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config != null && config.styleValues != null && config.styleValues.length > 0
                        ? config.styleValues[0] : 1f);
                canvas.drawText(text, x, y, paint);
                paint.setColor(item.textColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(text, x, y, paint);
            }
            if (!items.isEmpty()) postInvalidateOnAnimation();
        }
    }
}
