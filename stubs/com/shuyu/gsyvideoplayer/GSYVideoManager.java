package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GSYVideoPlayer's shared player manager (no video decoding here): it keeps the
 * options, the mute flag, the position and the player that plays now.
 */
public class GSYVideoManager {
    private static GSYVideoManager instance;
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private boolean needMute;
    private long position;
    private StandardGSYVideoPlayer listener;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.release();
        }
    }

    /** The player that plays now. */
    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(StandardGSYVideoPlayer listener) {
        this.listener = listener;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** No video runs here, so there is nothing to hold still. */
    public void pause() {
    }

    public void seekTo(long time) {
        position = time;
    }
}
