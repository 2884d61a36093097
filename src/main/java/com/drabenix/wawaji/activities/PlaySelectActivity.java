/*
 * Shows a play-mode chooser for the game room whose id arrives in the "room_id" intent extra. Once
 * the base class reports the view ready, the two bound buttons each start GameRoomActivity for
 * that room, with mode 0 for the first button and 1 for the second.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import com.drabenix.wawaji.databinding.ActivityPlaySelectBinding;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.zww.R;

public final class PlaySelectActivity extends BaseActivity<ActivityPlaySelectBinding> {

    static {
        // This creates one Companion instance when the class loads. Companion has no members, so
        // the instance holds nothing.
        new Companion();
    }

    @java.lang.Override()
    protected boolean isDataBindingEnabled() {
        return true;
    }

    @java.lang.Override()
    protected int getLayoutId() {
        return R.layout.activity_play_select;
    }

    @java.lang.Override()
    protected void onViewReady() {
        super.onViewReady();
        // Each button closes this screen and opens the room in its play mode
        getBinding().firstButton.setOnClickListener(new View.OnClickListener() {
            @java.lang.Override()
            public final void onClick(View view) {
                // finish() only schedules the close, so the intent can still be read on the next
                // line. If the extra is missing, the screen closes and no room opens.
                finish();
                String roomId = getIntent().getStringExtra("room_id");
                if (roomId != null) {
                    GameRoomActivity.Companion.startWithType(PlaySelectActivity.this, roomId, 0);
                }
            }
        });
        getBinding().secondButton.setOnClickListener(new View.OnClickListener() {
            @java.lang.Override()
            public final void onClick(View view) {
                finish();
                String roomId = getIntent().getStringExtra("room_id");
                if (roomId != null) {
                    GameRoomActivity.Companion.startWithType(PlaySelectActivity.this, roomId, 1);
                }
            }
        });
    }

    public static final class Companion {

        private Companion() {
            super();
        }
    }
}
