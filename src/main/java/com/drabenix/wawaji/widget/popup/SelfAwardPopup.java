package com.drabenix.wawaji.widget.popup;

import android.content.Context;

import com.drabenix.wawaji.widget.RewardPopup;

/**
 * The player's own win flying up from the coin counter (the large reward popup).
 */
public class SelfAwardPopup extends RewardPopup.Large {
    public SelfAwardPopup(Context context) {
        super(context);
    }
}
