package com.drabenix.wawaji.entity;

/**
 * A stored catch video: the player, the grab it shows and the local file (kept in the ObjectBox
 * store; the id is the store's).
 */
public class VideoFileEntity {
    private long id;
    private String userId;
    private String grabId;
    private String videoPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGrabId() {
        return grabId;
    }

    public void setGrabId(String grabId) {
        this.grabId = grabId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
