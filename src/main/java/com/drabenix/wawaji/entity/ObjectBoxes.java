/*
 * Lazily created singleton holding the application's ObjectBox box for VideoFileEntity. The box is
 * fetched from WaApplication's BoxStore in the private constructor, so that store must exist
 * before the first getInstance call. getInstance is synchronized, so concurrent first calls create
 * only one instance.
 */
package com.drabenix.wawaji.entity;

import com.drabenix.wawaji.WaApplication;

import io.objectbox.Box;

/**
 * The boxes of the application's ObjectBox store, opened by WaApplication.initObjectBox.
 */
public class ObjectBoxes {

    private static ObjectBoxes instance;

    private final Box<VideoFileEntity> videoFileEntityBox;

    private ObjectBoxes() {
        videoFileEntityBox = WaApplication.getInstance().getBoxStore().boxFor(VideoFileEntity.class);
    }

    public static synchronized ObjectBoxes getInstance() {
        if (instance == null) {
            instance = new ObjectBoxes();
        }
        return instance;
    }

    public Box<VideoFileEntity> getVideoFileEntityBox() {
        return videoFileEntityBox;
    }
}
