/*
 * Supplies the MMKV store with id GLOBAL, opened with the crypt key. AppPrefs wraps INSTANCE in a
 * Kotlin lazy, so invoke runs only on first access.
 */
package com.drabenix.wawaji.utils;

import kotlin.jvm.functions.Function0;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Lambda;

final class GlobalStoreFactory extends Lambda<MMKV> implements Function0<MMKV> {
        public static final GlobalStoreFactory INSTANCE = new GlobalStoreFactory();

        @Override
        public final MMKV invoke() {
                return MMKV.mmkvWithID("GLOBAL", 1, "YOUR_CRYPT_KEY");
        }

        GlobalStoreFactory() {
                // Passes 0 as the arity of this Kotlin lambda, matching the no-argument Function0.
                super(0);
        }
}
