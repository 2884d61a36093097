/*
 * Butter Knife binder for VideoPlayActivity. The constructor finds the video view and the loading
 * spinner by id and wires the close button to close() through a debouncing listener. unbind clears
 * those references and the listener, and a second call throws because target is already null.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drabenix.wawaji.widget.MyVideoView;
import com.drabenix.zww.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;
    /**
     * Kept only so unbind can remove the listener it set.
     */
    private View closeView;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;
  
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyVideoView.class);
        target.spinKitView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'spinKitView'", SpinKitView.class);
        // The close view only backs a click method, so it gets no field on the target.
        View view = Utils.findRequiredView(source, R.id.close, "method 'close'");

        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.videoView = null;
            target.spinKitView = null;
            closeView.setOnClickListener(null);
            closeView = null;
        }
    }
}
