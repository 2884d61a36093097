/*
 * Task for one automatic drop: doInBackground posts a DropCoinRunnable onto tvAutoDrop so its view
 * and balance updates run on the UI thread, and returns null.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.ThreadPool;

class SccRoomLiveTuibiFragment$29 extends ThreadPool.SimpleTask<Object> {
    final SccRoomLiveTuibiFragment this$0;
    final int val$count;

    SccRoomLiveTuibiFragment$29(final SccRoomLiveTuibiFragment this$0, final int val$count) {
        super();
        this.this$0 = this$0;
        this.val$count = val$count;
    }

    @Override
    public Object doInBackground() {
        this.this$0.tvAutoDrop.post(new SccRoomLiveTuibiFragment$29$DropCoinRunnable(this));
        return null;
    }
}
