/*
 * Reads the front video view's size, falling back to 1080x1920 while layout has not yet given it
 * one, and hands that size to a LoadFrameTask on the thread pool; nothing is loaded when the
 * machine has no front image.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;

class InitVideoRunnable implements Runnable {
    final RoomLiveEggTempFragment fragment;
    final long startTime;

    InitVideoRunnable(RoomLiveEggTempFragment fragment, long startTime) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        int width = fragment.ijkFrontVideoView.getWidth();
        int height = fragment.ijkFrontVideoView.getHeight();

        if (width == 0 || height == 0) {
            width = 1080;
            height = 1920;
        }

        LogUtil.logDebug("image width:" + width + "image height" + height);

        if (fragment.eggMachine.getFrontimg() == null) {
            return;
        }
        ThreadPool.execute(new LoadFrameTask(this, width, height));
    }
}
