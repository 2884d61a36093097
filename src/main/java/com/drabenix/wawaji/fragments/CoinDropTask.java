/*
 * Each run hands one deduction of `count` coins to the UI thread by posting a CoinDeductRunnable
 * to tvAutoDrop's message queue.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.ThreadPool;

class CoinDropTask extends ThreadPool.SimpleTask<Object> {
    final RoomLiveTuibiFragment fragment;
    final int count;

    CoinDropTask(RoomLiveTuibiFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public Object doInBackground() {
        // View.post runs the runnable on the main thread, where touching the ticker view and the
        // fragment's fields is allowed.
        this.fragment.tvAutoDrop.post(new CoinDeductRunnable(this));
        return null;
    }
}
