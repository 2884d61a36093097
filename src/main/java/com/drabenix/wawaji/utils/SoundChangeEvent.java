package com.drabenix.wawaji.utils;

/**
 * Posted on EventBus when the sound is switched on or off; the rooms follow it.
 */
public class SoundChangeEvent {

    private final boolean muted;

    public SoundChangeEvent(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
