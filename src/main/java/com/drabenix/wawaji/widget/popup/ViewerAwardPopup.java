package com.drabenix.wawaji.widget.popup;

import android.content.Context;

import com.drabenix.wawaji.widget.RewardPopup;

/**
 * A watcher's win flying up from the player's seat (the small reward popup).
 */
public class ViewerAwardPopup extends RewardPopup.Small {
    public ViewerAwardPopup(Context context) {
        super(context);
    }
}
