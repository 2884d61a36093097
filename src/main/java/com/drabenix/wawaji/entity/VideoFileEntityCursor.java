package com.drabenix.wawaji.entity;

import io.objectbox.internal.CursorFactory;

/**
 * Generated-code replacement (ObjectBox writes this class for VideoFileEntity): the cursor
 * factory that VideoFileEntity_ hands to the store. The store stand-in keeps the objects itself,
 * so the factory has nothing more to do.
 */
public final class VideoFileEntityCursor {
    private VideoFileEntityCursor() {
    }

    static final class Factory implements CursorFactory<VideoFileEntity> {
    }
}
