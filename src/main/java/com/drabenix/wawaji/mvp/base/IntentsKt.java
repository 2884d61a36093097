/*
 * Helper that builds an explicit Intent for the given Kotlin class, with the application singleton
 * as the context.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.drabenix.wawaji.WaApplication;

public final class IntentsKt {
    public static final Intent createIntent(kotlin.reflect.KClass<?> kClass) {
        Intrinsics.checkParameterIsNotNull(kClass, "$this$intent");
        WaApplication instance = WaApplication.getInstance();
        // Because the context is the application, not an activity, starting an activity with this
        // Intent needs FLAG_ACTIVITY_NEW_TASK.
        return new Intent(instance, kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass));
    }
}
