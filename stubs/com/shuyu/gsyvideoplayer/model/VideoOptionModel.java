package com.shuyu.gsyvideoplayer.model;

/** Stand-in for GSYVideoPlayer: one ijkplayer option (category, name, value). */
public class VideoOptionModel {
    public final int category;
    public final String name;
    public final int valueInt;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueInt = valueInt;
    }
}
