package com.drabenix.wawaji.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the rooms of the pager as they are added and removed; a changed room is redrawn in
 * place rather than cross-faded.
 */
public class RoomItemAnimator extends DefaultItemAnimator {

    public RoomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
