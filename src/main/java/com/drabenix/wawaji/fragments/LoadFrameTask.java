/*
 * Loads the machine's front image as a bitmap sized to the video view, then installs it as a GL
 * overlay renderer and starts the cached local video. Playback pauses at the first rendered frame,
 * background music starts, and 666 ms later the draw knobs are enabled and the video replaces the
 * loading view. All fragment state is reached through the InitVideoRunnable that created the task.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.widget.gsy.BitmapOverlayEffect;
import com.drabenix.wawaji.widget.gsy.BitmapOverlayRender;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.concurrent.ExecutionException;

class LoadFrameTask extends ThreadPool.SimpleTask<Bitmap> {
    final InitVideoRunnable runnable;

    LoadFrameTask(InitVideoRunnable runnable, int width, int height) {
        this.runnable = runnable;
        this.width = width;
        this.height = height;
    }

    final int width;
    final int height;

    @Override
    public void onSuccess(Bitmap bitmap) {
        super.onSuccess(bitmap);
        // With no image the view stays hidden, the loading view stays up and the knobs stay
        // disabled.
        if(bitmap == null){
            return;
        }

        BitmapOverlayRender renderer = new BitmapOverlayRender();
        // The overlay uses the size measured by InitVideoRunnable.
        renderer.setBitmapEffect(new BitmapOverlayEffect(bitmap, width, height, 1.0f) );

        runnable.fragment.ijkFrontVideoView.setGLRenderMode(1);
        GSYVideoType.setRenderType(2);
        runnable.fragment.ijkFrontVideoView.setCustomGLRenderer(renderer);


        // Kept invisible until the first frame arrives; detail and balance, disabled in
        // initFrontVideo, are enabled now.
        runnable.fragment.ijkFrontVideoView.setVisibility(View.INVISIBLE);
        runnable.fragment.toDetail.setEnabled(true);
        runnable.fragment.layoutBalance.setEnabled(true);
        runnable.fragment.ijkFrontVideoView.setUp(
                "file://" + runnable.fragment.videoPath, false, "");
        runnable.fragment.ijkFrontVideoView.setOnInfoListener((what, extra) -> {
            LogUtil.logWarn("RoomLiveFullScreen", "onInfo: " + what + "---" + extra);
            // 3: the first video frame has been rendered
            if (what == 3) {
                // Pausing at the first frame and rewinding leaves the view on a still until a knob
                // turn plays a segment.
                runnable.fragment.ijkFrontVideoView.getGSYVideoManager().pause();
                runnable.fragment.startMusic();

                GSYVideoManager.instance().seekTo(0);
                runnable.fragment.loading.postDelayed(() -> {
                    // The delayed callback can outlive the screen, so it stops if the activity is
                    // gone.
                    if (runnable.fragment.getActivity() == null || runnable.fragment.getActivity().isDestroyed()) {
                        return;
                    }
                    runnable.fragment.knobTry.setEnabled(true);
                    runnable.fragment.knobThree.setEnabled(true);
                    runnable.fragment.knobOnce.setEnabled(true);
                    runnable.fragment.knobTen.setEnabled(true);

                    runnable.fragment.ijkLayout.setAlpha(1);
                    runnable.fragment.ijkFrontVideoView.setVisibility(View.VISIBLE);
                    runnable.fragment.loading.setVisibility(View.GONE);
                    LogUtil.logDebugWithTag("RoomLiveFullScreen", "initIjk: " +
                            (System.currentTimeMillis() - runnable.startTime));
                }, 666);
            }
        });
        runnable.fragment.ijkFrontVideoView.startPlayLogic();
    }

    @Override
    public Bitmap doInBackground() {
        Bitmap bitmap = null;
        try {
            // Glide's blocking get must run off the main thread; a failed or interrupted load
            // yields null.
            bitmap = (Bitmap) Glide.with(runnable.fragment.getContext())
                    .asBitmap()
                    .load(runnable.fragment.eggMachine.getFrontimg())
                    .submit(width, height).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
}
