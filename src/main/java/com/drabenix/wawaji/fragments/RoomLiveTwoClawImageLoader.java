/*
 * Runnable that plays the fly animation of the room's doll image, from the fragment's dollImage
 * toward the music switch and viewer count views, with 750 and false passed to flyToTarget. It
 * does nothing once the activity is gone or destroyed, so it can be posted to run later.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.FlyAnimHelper;

class RoomLiveTwoClawImageLoader implements Runnable {

    final RoomLiveTwoClawFragment fragment;

    RoomLiveTwoClawImageLoader(RoomLiveTwoClawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            FlyAnimHelper.getInstance().flyToTarget(fragment.getActivity(), fragment.room.getDoll().getDisplayimg(),
                    fragment.dollImage, fragment.getBinding().switchMusic, fragment.getBinding().viewerNumLayout,
                    750, false);
        }
    }

}
