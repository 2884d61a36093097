/*
 * Animator listener whose end callback only checks that the animation argument is non-null,
 * throwing otherwise, and does nothing else.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RoomAnimatorEndListener extends AnimatorListenerAdapter {

    RoomAnimatorEndListener() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
