/*
 * Each view is looked up by id in source with Butterknife's Utils, which throws when a required
 * view is missing or of the wrong type; the quoted strings name the field or method in that error.
 * Views that take clicks are kept in fields so unbind can later remove their listeners, and each
 * click goes through a DebouncingOnClickListener that calls the matching GameDetailActivity
 * method. unbind may run only once: it clears target first, then nulls the target's fields and
 * detaches the listeners.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Wires GameDetailActivity's fields and click handlers to the inflated views; unbind undoes every
 * step.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
    private GameDetailActivity target;
    private View appealView;
    private View videoPlayView;
    private View backView;

    public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
        this.target = target;
        target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
        target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
        target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
        target.gameNumber = Utils.findRequiredViewAsType(source, R.id.game_number, "field 'gameNumber'", TextView.class);
        target.appealStatus = Utils.findRequiredViewAsType(source, R.id.appeal_status, "field 'appealStatus'", TextView.class);
        // The appeal view is both a field and a click target, so it is found once as a plain View
        // and then cast to TextView for the field.
        View appealView = Utils.findRequiredView(source, R.id.appeal, "field 'appeal' and method 'onAppeal'");
        target.appeal = Utils.castView(appealView, R.id.appeal, "field 'appeal'", TextView.class);
        this.appealView = appealView;
        appealView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppeal();
            }
        });
        // The video button's field is a plain View, so no cast is needed.
        View videoPlayView = Utils.findRequiredView(source, R.id.video_play_button, "field 'videoPlayButton' and method 'onPlayVideo'");
        target.videoPlayButton = videoPlayView;
        this.videoPlayView = videoPlayView;
        videoPlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayVideo();
            }
        });
        // Back has only a click method, so no field on the target is set.
        View backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        GameDetailActivity target = this.target;
        // Throws on a second call, since the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dollImage = null;
        target.dollName = null;
        target.timestamp = null;
        target.gameNumber = null;
        target.appealStatus = null;
        target.appeal = null;
        target.videoPlayButton = null;

        appealView.setOnClickListener(null);
        appealView = null;
        videoPlayView.setOnClickListener(null);
        videoPlayView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
