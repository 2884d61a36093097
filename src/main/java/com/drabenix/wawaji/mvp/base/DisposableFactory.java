package com.drabenix.wawaji.mvp.base;

import OooO.OooOoOO.OooO0OO.Function0;
import OooO.OooOoOO.OooO0Oo.Lambda;

/**
 * A shared function with no arguments. Each invoke returns a new container, so presenters never
 * share one.
 */
final class DisposableFactory extends Lambda<OooO0o.OooO00o.OooOOo.OooO00o> implements Function0<OooO0o.OooO00o.OooOOo.OooO00o> {
    public static final DisposableFactory INSTANCE = new DisposableFactory();

    DisposableFactory() {
        super(0);
    }

    @Override // OooO.OooOoOO.OooO0OO.Function0
    public final OooO0o.OooO00o.OooOOo.OooO00o invoke() {
        return new OooO0o.OooO00o.OooOOo.OooO00o();
    }
}
