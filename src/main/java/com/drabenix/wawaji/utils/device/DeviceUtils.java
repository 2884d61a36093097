/*
 * Supplies device identifiers (Android ID, OAID and a UUID derived from them) and saves each in an
 * encrypted MMKV store so later calls return the saved value. Each getter checks storage first,
 * returns "" until the privacy policy is accepted, and only then reads the platform value and
 * stores it. init must run first with the Application, since appContext is used for reads and for
 * OAID registration.
 */
package com.drabenix.wawaji.utils.device;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.drabenix.wawaji.utils.AppPrefs;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.tencent.mmkv.MMKV;

import java.util.Locale;
import java.util.UUID;

/**
 * Description:获取设备信息<br>
 */

public class DeviceUtils {
    private static MMKV mmkv;
    private static Context appContext;

    private static String getStoredString(String key) {
        return getStorage().decodeString(key);
    }

    public static void init(Context context) {
        appContext = context;
        // On Android 10 and later the OAID library is registered here; older versions register
        // lazily in initOaid.
        if (isAndroidQOrLater()) {
            DeviceIdentifier.register((Application) context);
        }
    }

    private static void putStoredString(String key, String value) {
        getStorage().encode(key, value);
    }

    private static boolean isPrivacyAgreed() {
        return AppPrefs.isAcceptPrivacy();
    }

    public static String getAndroidId() {
        String androidId = getStoredString("key_device_androidid");
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        // The empty result is not stored, so a call after privacy acceptance reads the real value.
        if (!isPrivacyAgreed()) {
            return "";
        }

        androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        putStoredString("key_device_androidid", androidId);

        return androidId;
    }

    public static final String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    private static MMKV getStorage() {
        if (mmkv != null) {
            return mmkv;
        }

        // Test builds of the alpha vendor use a separate store, "device_t", so their identifiers
        // never mix with those in "device".
        String envFlag = "alpha".equals(AppPrefs.getVendor()) && AppPrefs.isTest() ? "_t" : "";
        mmkv = MMKV.mmkvWithID("device" + envFlag, 1, "key_device_info_crypt");
        return mmkv;
    }

    /**
     * 使用设备信息生成一个伪随机uuid
     */
    public static String getUuid() {
        String deviceUuid = getStoredString("key_device_uuid");

        // The all-zero UUID is treated as absent so a new one is derived.
        if ("00000000-0000-0000-0000-000000000000".equals(deviceUuid)) {
            deviceUuid = null;
        }

        if (!TextUtils.isEmpty(deviceUuid)) {
            return deviceUuid;
        }

        if (!isPrivacyAgreed()) {
            return "";
        }

        // 用于生成最终的UUID
        String id;

        if (isAndroidQOrLater()) {
            id = getOaid();
        } else {
            id = getAndroidId();
        }

        // Identifiers longer than four characters give a name-based UUID, so the same OAID or
        // Android ID always maps to the same value; shorter or empty ones fall back to a random
        // UUID, which stays stable only because it is stored below.
        UUID uuid = (!TextUtils.isEmpty(id) && id.length() > 4) ?
                UUID.nameUUIDFromBytes(id.getBytes()) : UUID.randomUUID();

        deviceUuid = uuid.toString().toUpperCase(Locale.getDefault());

        putStoredString("key_device_uuid", deviceUuid);

        return deviceUuid;
    }

    public static String getOaid() {
        String oaid = getStoredString("key_device_oaid");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        if (!isPrivacyAgreed()) {
            return "";
        }

        initOaid();

        oaid = DeviceIdentifier.getOAID(appContext);

        if ("00000000-0000-0000-0000-000000000000".equals(oaid)) {
            oaid = null;
        }

        putStoredString("key_device_oaid", oaid);

        return oaid;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    private static void initOaid() {
        // Skips registration on Android 10 and later, where init already did it.
        if (isAndroidQOrLater()) {
            return;
        }

        DeviceIdentifier.register((Application) appContext);
    }
}
