package com.drabenix.wawaji.recorder;

/**
 * The audio track's settings for a screen recording. RoomActivity records without sound and
 * passes none, so ScreenRecorder writes video only.
 */
public class AudioConfig {
}
