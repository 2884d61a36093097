/*
 * Danmaku parser whose parse returns a new, empty Danmakus collection, so no items are preloaded
 * from it.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

public final class RoomItemAnimatorProvider extends master.flame.danmaku.danmaku.parser.BaseDanmakuParser {

    RoomItemAnimatorProvider() {
    }

    @Override
    protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
        return new master.flame.danmaku.danmaku.model.android.Danmakus();
    }
}
