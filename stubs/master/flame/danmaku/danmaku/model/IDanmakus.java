package master.flame.danmaku.danmaku.model;

import java.util.Collection;

/** Stand-in for DanmakuFlameMaster's IDanmakus: a set of items. */
public interface IDanmakus {
    Collection<BaseDanmaku> getCollection();
}
