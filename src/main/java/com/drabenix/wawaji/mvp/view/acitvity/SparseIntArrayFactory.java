/*
 * Factory function that returns a new, empty SparseIntArray on every invoke. INSTANCE holds no
 * state and can be shared.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SparseIntArrayFactory extends Lambda<SparseIntArray> implements Function0<SparseIntArray> {

    public static final SparseIntArrayFactory INSTANCE = new SparseIntArrayFactory();

    SparseIntArrayFactory() {
        super(0);
    }

    @Override
    public final SparseIntArray invoke() {
        return new SparseIntArray();
    }
}
