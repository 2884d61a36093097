package com.drabenix.wawaji.mvp.base;

import OooO.OooOoOO.OooO0Oo.Intrinsics;

import android.content.Intent;

import com.drabenix.wawaji.WaApplication;

public final class IntentsKt {
    public static final Intent createIntent(OooO.OooOooO.OooO0OO_2<?> kClass) {
        Intrinsics.OooO0O0(kClass, "$this$intent");
        // The application instance is the context, so an Intent can be built with no Activity at
        // hand.
        WaApplication instance = WaApplication.getInstance();
        return new Intent(instance, OooO.OooOoOO.OooO00o.OooO00o(kClass));
    }
}
