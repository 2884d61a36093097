/*
 * Keeps insertion order and duplicates, whereas the library's Danmakus sorts items by time.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** Stand-in for DanmakuFlameMaster's Danmakus: a list of items. */
public class Danmakus implements IDanmakus {
    private final Collection<BaseDanmaku> items = new ArrayList<>();

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return items;
    }
}
