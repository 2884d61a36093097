/*
 * Glide module that tunes the image memory cache and default decode format for the whole app.
 */
package com.drabenix.wawaji.utils.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.drabenix.wawaji.utils.LogUtil;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for modules, so only this
        // annotated module applies.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //修改内存缓存
        MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);
        // Sizes the cache as two screens of bitmaps; a 1080×1920 screen at four bytes per pixel
        // gives about 16.6 MB, before the calculator's own memory caps apply.
        calculatorBuilder.setMemoryCacheScreens(2f);
        MemorySizeCalculator calculator = calculatorBuilder.build();
        LruResourceCache memoryCacheSizeBytes = new LruResourceCache(calculator.getMemoryCacheSize());
        builder.setMemoryCache(memoryCacheSizeBytes);
        LogUtil.logDebugWithTag("MyAppGlideModule", "applyOptions: " + calculator.getMemoryCacheSize());
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, halving bitmap memory
        // where the format can be honoured.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }
}
