// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate), which is served only by JitPack: starts update builds.
package com.xuexiang.xupdate;

import android.content.Context;

public final class XUpdate {
    private XUpdate() {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
