/*
 * Zero-argument Kotlin function object that returns the CacheMemoryUtils singleton. AppSettings
 * hands its shared INSTANCE to LazyKt.lazy.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.utils.sdkutils.blankj.CacheMemoryUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrefsInitializer extends Lambda<CacheMemoryUtils> implements Function0<CacheMemoryUtils> {
    public static final PrefsInitializer INSTANCE = new PrefsInitializer();
    
    PrefsInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }
    
    @Override
    public final CacheMemoryUtils invoke() {
        CacheMemoryUtils instance = CacheMemoryUtils.getInstance();
        return instance;
    }
}
