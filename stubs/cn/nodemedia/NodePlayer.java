package cn.nodemedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for NodeMediaClient's NodePlayer (its native library and the live stream can't be had
 * here; no video is decoded): start opens the input at once and tells the delegate, on the main
 * thread, 1000 (connecting) then 1001 (connected, playing); stop tells 1004 (stopped).
 */
public class NodePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NodePlayerDelegate delegate;
    private NodePlayerView playerView;
    private String inputUrl;
    private int bufferTime;
    private int maxBufferTime;
    private boolean hwEnable;
    private boolean audioEnable = true;
    private boolean subscribe;
    private boolean playing;
    private long startTime;

    public NodePlayer(Context context) {
    }

    public void setNodePlayerDelegate(NodePlayerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPlayerView(NodePlayerView playerView) {
        this.playerView = playerView;
    }

    public void setInputUrl(String inputUrl) {
        this.inputUrl = inputUrl;
    }

    public void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setMaxBufferTime(int maxBufferTime) {
        this.maxBufferTime = maxBufferTime;
    }

    public void setHWEnable(boolean hwEnable) {
        this.hwEnable = hwEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public int start() {
        if (inputUrl == null) return -1;
        playing = true;
        startTime = SystemClock.uptimeMillis();
        event(1000, "connecting " + inputUrl);
        event(1001, "connected");
        return 0;
    }

    public int pause() {
        playing = false;
        return 0;
    }

    public int stop() {
        if (playing) event(1004, "stopped");
        playing = false;
        return 0;
    }

    public void release() {
        playing = false;
        delegate = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Milliseconds played since start; all that is buffered is played at once here. */
    public long getCurrentPosition() {
        return playing ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public long getBufferPosition() {
        return getCurrentPosition();
    }

    private void event(int event, String msg) {
        handler.post(() -> {
            if (delegate != null) delegate.onEventCallback(this, event, msg);
        });
    }
}
