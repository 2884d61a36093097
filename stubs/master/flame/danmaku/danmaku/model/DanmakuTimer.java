package master.flame.danmaku.danmaku.model;

/** Stand-in for DanmakuFlameMaster's DanmakuTimer: the play time in milliseconds. */
public class DanmakuTimer {
    public long currMillisecond;
}
