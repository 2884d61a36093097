/*
 * Plays one sound resource in a loop through a single-stream SoundPool held by a shared instance.
 * init must run first to store the context and resource and build the pool. play loads the
 * resource and starts it once loading completes, recording the stream id in a static field that
 * setMuted and stop act on. release frees the pool.
 */
package com.drabenix.wawaji.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPlayer {

    private SoundPool soundPool;
    @SuppressLint("StaticFieldLeak")
    private volatile static SoundPlayer instance;
    private Context context;

    private SoundPlayer() {
    }

    /**
     * -1 means no resource is set, and play returns early in that case.
     */
    private int soundResId = -1;

    /**
     * 0 means no stream; the id is set by the load callback and cleared by stop.
     */
    public static int streamId;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                instance = new SoundPlayer();
            }
        }
        return instance;
    }


    public void release() {
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.unload(soundResId);
            soundPool.release();
            soundPool = null;
        }
    }

    public void init(Context context, int soundResId) {
        this.context = context;
        this.soundResId = soundResId;
        // 版本判断，低于Android 5.0 版本的创建方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {    // 当前版本是否是21及以上版本
            SoundPool.Builder builder = new SoundPool.Builder();
            // At most one stream plays at a time.
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {    // 当前版本是否是21以下版本
            // The pre-21 constructor takes the stream limit, the music stream type and a
            // sample-rate quality of 0.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public void setMuted(Boolean mute) {
        if (soundPool != null && streamId != 0) {
            if (mute) {
                soundPool.setVolume(streamId, 0, 0);
            } else {
                soundPool.setVolume(streamId, 1, 1);
            }
        }
    }

    public void play(boolean muted) {
        if (soundResId == -1) return;
        // Each call loads the resource again; the sound starts only in the callback, after loading
        // finishes.
        final int soundId = soundPool.load(context, soundResId, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    // Status 0 means the load succeeded. Loop -1 repeats forever at rate 1, with
                    // volume 0 when muted. A failed play returns 0, which leaves the id meaning
                    // "no stream".
                    streamId = SoundPlayer.this.soundPool.play(soundId, muted ? 0 : 1, muted ? 0 : 1, 1, -1, 1f);
                }
            }
        });
    }


    public void stop() {
        if (soundPool != null) {
            if (streamId != 0) {
                soundPool.stop(streamId);
                // Zeroing the id turns later setMuted and stop calls into no-ops.
                streamId = 0;
            }
            if (streamId != 0) {
                soundPool.unload(streamId);
                release();
                streamId = 0;
            }
        }
    }


}
