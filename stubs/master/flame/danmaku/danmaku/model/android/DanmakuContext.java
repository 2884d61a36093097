/*
 * Each setter only stores its value for the stub DanmakuView to read, whereas the library's
 * context also passes changes on to its registered listeners.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for DanmakuFlameMaster's DanmakuContext: the settings a DanmakuView draws with. */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public int shadowStyle;
    public float[] styleValues;
    public boolean isBold;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1.0f;
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    public Map<Integer, Boolean> overlappingEnabled = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        shadowStyle = style;
        styleValues = values;
        return this;
    }

    public DanmakuContext setDanmakuBold(boolean bold) {
        isBold = bold;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        duplicateMergingEnabled = enable;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines = pairs;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingEnabled = pairs;
        return this;
    }
}
