package com.drabenix.wawaji.mvp.view.acitvity;

public final class RoomItemAnimatorProvider extends OooOO0.OooO00o.OooO00o.OooO0O0.OooO0O0.OooO00o {

    RoomItemAnimatorProvider() {
    }

    /**
     * Each call returns a new instance. Nothing is cached here.
     */
    @Override
    protected OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOO0o_2 OooO0o0() {
        return new OooOO0.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0o_2();
    }
}
