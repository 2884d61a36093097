/*
 * Animator listener whose end callback only checks that the animation argument is non-null,
 * throwing otherwise, and triggers no further behaviour.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RoomAnimatorEndListenerAlt extends AnimatorListenerAdapter {

    RoomAnimatorEndListenerAlt() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
