/*
 * Pool task that copies the bundled "vid" asset folder into files/vid, where isVideoCached looks
 * for videos; onSuccess adds nothing.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.ThreadPool;

import java.io.File;

class CopyAssetsTask extends ThreadPool.SimpleTask<Object> {
    RoomLiveEggTempFragment fragment;
    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
    }

    @Override
    public Object doInBackground() {
        fragment.copyAssets(fragment.getContext(), "vid", fragment.getContext().getFilesDir() + File.separator + "vid");
        return null;
    }
}
