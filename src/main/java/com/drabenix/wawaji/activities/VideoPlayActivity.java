/*
 * Plays the video whose URL arrives in the "url" intent extra. onCreate attaches a media
 * controller and sets the path. Once the player is prepared, its frame size is copied onto the
 * view, layout is requested, playback starts and the loading spinner is hidden. The close button
 * finishes the activity, and the window's system UI flags are applied again each time it regains
 * focus.
 */
package com.drabenix.wawaji.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drabenix.wawaji.widget.MyVideoView;
import com.drabenix.zww.R;

public class VideoPlayActivity extends BaseActivity {
    private MediaController mediaController;

    @BindView(R.id.video_view)
    MyVideoView videoView;
    @BindView(R.id.loading)
    SpinKitView spinKitView;

    @Override
    protected String getPageName() {
        return "VideoPlayer";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    /**
     * Overridden with an empty body, so nothing is applied here.
     */
    @Override
    protected void applyNavBarColor() {
    }

    @OnClick({R.id.close})
    void close() {
        finish();
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");

        mediaController = new MediaController(this, false);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(url);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The view's size fields are set before requestLayout, so the next measure pass
                // sees the real frame size.
                videoView.videoWidth = mediaPlayer.getVideoWidth();
                videoView.videoHeight = mediaPlayer.getVideoHeight();
                videoView.requestLayout();
                mediaPlayer.start();
                spinKitView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are reapplied on each focus gain, not only once.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5380);
        }
    }

}
