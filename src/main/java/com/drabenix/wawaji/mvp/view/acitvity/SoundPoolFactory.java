/*
 * Factory function that builds a new SoundPool allowing up to 5 simultaneous streams. INSTANCE
 * holds no state, so one shared instance can serve every caller.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SoundPoolFactory extends Lambda<SoundPool> implements Function0<SoundPool> {

    public static final SoundPoolFactory INSTANCE = new SoundPoolFactory();

    SoundPoolFactory() {
        super(0);
    }

    @Override
    public final SoundPool invoke() {
        // API 21 and later configure the pool through SoundPool.Builder with audio attributes
        // carrying legacy stream type 3. Older versions use the constructor with maxStreams 5,
        // stream type 3 and srcQuality 5, so both paths mix at most 5 sounds.
        return Build.VERSION.SDK_INT >= 21 ?
                new SoundPool.Builder()
                        .setMaxStreams(5)
                        .setAudioAttributes(
                                new AudioAttributes.Builder()
                                        .setLegacyStreamType(3)
                                        .build()
                        )
                        .build() :
                new SoundPool(5, 3, 5);
    }
}
