/*
 * Reads player settings from the default shared preferences, resolving each key from a string
 * resource at call time. When a key is absent, each getter returns a fixed default. Nothing is
 * written here.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabenix.zww.R;

public class PlayerPreferences {

    private Context context;
    private SharedPreferences preferences;

    public PlayerPreferences(Context context) {
        // The application context is kept so the stored reference does not tie this object to an
        // activity passed in.
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public boolean isUsingMediaCodec() {
        String key = context.getString(R.string.pref_key_using_media_codec);
        // Defaults to true when never set. The media codec, resolution change, texture view, auto
        // rotate and OpenSL ES settings default to true; the others default to false.
        return preferences.getBoolean(key, true);
    }

    public boolean isBackgroundPlayEnabled() {
        String key = context.getString(R.string.pref_key_enable_background_play);
        return preferences.getBoolean(key, false);
    }

    public boolean isDetachedSurfaceTextureEnabled() {
        String key = context.getString(R.string.pref_key_enable_detached_surface_texture);
        return preferences.getBoolean(key, false);
    }

    public boolean isNoViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_no_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isSurfaceViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_surface_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isResolutionChangeHandled() {
        String key = context.getString(R.string.pref_key_media_codec_handle_resolution_change);
        return preferences.getBoolean(key, true);
    }

    public boolean isTextureViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_texture_view);
        return preferences.getBoolean(key, true);
    }

    public String getPixelFormat() {
        String key = context.getString(R.string.pref_key_pixel_format);
        // Returns an empty string when unset.
        return preferences.getString(key, "");
    }

    public int getPlayerType() {
        String key = context.getString(R.string.pref_key_player);
        // The player type is stored as a string and parsed to an int below.
        String value = preferences.getString(key, "");

        int type = 0;
        try {
            // Non-numeric text, including the empty default, throws NumberFormatException and
            // yields 0; for example "2" gives 2 and "" gives 0.
            type = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            type = 0;
        }
        return type;
    }

    public boolean isAutoRotateEnabled() {
        String key = context.getString(R.string.pref_key_using_media_codec_auto_rotate);
        return preferences.getBoolean(key, true);
    }

    public boolean isMediaDataSourceEnabled() {
        String key = context.getString(R.string.pref_key_using_mediadatasource);
        return preferences.getBoolean(key, false);
    }

    public boolean isOpenSlEsEnabled() {
        String key = context.getString(R.string.pref_key_using_opensl_es);
        return preferences.getBoolean(key, true);
    }

}
