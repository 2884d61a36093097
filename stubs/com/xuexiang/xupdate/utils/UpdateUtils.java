// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate), which is served only by JitPack: the text that a prompt shows.
package com.xuexiang.xupdate.utils;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public final class UpdateUtils {
    private UpdateUtils() {
    }

    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        String content = updateEntity.getUpdateContent();
        return content == null ? "" : content;
    }
}
