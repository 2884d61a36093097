/*
 * Animator listener whose end callback checks that the animation is non-null and then forwards it
 * to AnimatorListenerAdapter, whose default implementation is empty.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RoomAnimatorEndSuperListener extends AnimatorListenerAdapter {

    RoomAnimatorEndSuperListener() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        super.onAnimationEnd(animation);
    }
}
