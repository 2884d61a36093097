/*
 * Lazily builds one shared Gson and caches it under a fixed key.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GsonUtils {
    private static final Map<String, Gson> gsonCache = new ConcurrentHashMap<>();

    static Gson getGson() {
        Gson gson = gsonCache.get("logUtilsGson");
        if (gson == null) {
            final GsonBuilder builder = new GsonBuilder();
            // serializeNulls writes null fields as "key": null rather than dropping them, and
            // disableHtmlEscaping leaves characters such as <, > and & unescaped.
            builder.serializeNulls();
            builder.disableHtmlEscaping();
            gson = builder.create();
            gsonCache.put("logUtilsGson", gson);
        }
        return gson;
    }
}
