package com.drabenix.wawaji.services;

import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by the room screen; holds the MediaProjection that its catch recordings mirror.
 */
public class MediaRecordService extends Service {

    public MediaProjection mediaProjection;

    private final RecordBinder binder = new RecordBinder();

    public class RecordBinder extends Binder {
        public MediaRecordService getService() {
            return MediaRecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Turns the user's answer to the screen-capture request into the projection; a refusal leaves
     * it null.
     */
    public void initProjection(MediaProjectionManager manager, int resultCode, Intent data) {
        mediaProjection = data == null ? null : manager.getMediaProjection(resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        super.onDestroy();
    }
}
