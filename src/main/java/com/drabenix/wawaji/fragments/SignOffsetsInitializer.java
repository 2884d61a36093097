package com.drabenix.wawaji.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Progress bar positions for days 1 to 7; days 1-4 use the top bar, days 5-7 the bottom bar. */
final class SignOffsetsInitializer extends Lambda<Integer[]> implements Function0<Integer[]> {
    public static final SignOffsetsInitializer INSTANCE = new SignOffsetsInitializer();

    SignOffsetsInitializer() {
        super(0);
    }

    @Override
    public final Integer[] invoke() {
        // The index is completed days minus one. The shared Lazy calls this only once.
        return new Integer[]{33, 109, 189, 267, 48, 127, 313};
    }
}
