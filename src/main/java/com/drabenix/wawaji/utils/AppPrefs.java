/*
 * Keeps the app's saved settings and once-a-day markers in two MMKV stores behind static getters
 * and setters. The config store is opened on first use by getStore, and the global store is built
 * lazily by GlobalStoreFactory. Values that must outlive clearAll2 go to the global store: the
 * import flags, first launch time, initial channel and test flag. The preset is held as Gson JSON:
 * getPreset starts fetchAppConfig when none is stored, and AppConfigCallback writes the server's
 * answer back through setPreset. importConfig copies an older SecurePreferences file into the
 * config store once, guarded by a flag in the global store.
 */
package com.drabenix.wawaji.utils;

import com.securepreferences.SecurePreferences;

import com.google.gson.Gson;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.zww.BuildConfig;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.greenrobot.eventbus.EventBus;

public final class AppPrefs {
    /**
     * Config store, null until initStore runs; every accessor reaches it through getStore, which
     * opens it on demand.
     */
    private static MMKV store;
    /**
     * Single instance that the static accessors go through for getStore, getGlobalStore and
     * fetchAppConfig.
     */
    public static final AppPrefs INSTANCE = new AppPrefs();
    /**
     * Created by GlobalStoreFactory on the first getValue call. Kotlin's default lazy is
     * synchronized, so concurrent first reads still open the GLOBAL store just once.
     */
    private static final Lazy<MMKV> globalStoreDelegate = LazyKt.lazy(GlobalStoreFactory.INSTANCE);
    /**
     * Formatted once when the class loads, as year-month-day in the China locale, so it keeps that
     * day even if the process runs past midnight.
     */
    private static final String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    static {
        String updateCountForVivoKey = "updateCountForVivo" + todayDate;
    }

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private AppPrefs() {}

    /**
     * Opens the store on first use. The null check after initStore turns a null from mmkvWithID
     * into a NullPointerException here, instead of at the caller's decode call.
     */
    public final MMKV getStore() {
        if (store == null) {
            initStore();
        }
        MMKV mmkv = store;
        if (mmkv == null) {
            throw new NullPointerException();
        }
        return mmkv;
    }

    private final MMKV getGlobalStore() {
        return globalStoreDelegate.getValue();
    }

    /**
     * Test builds of the alpha channel use a separate store.
     */
    public static final void initStore() {
        // Calling this again reassigns store, so every later read and write through getStore uses
        // the newly chosen id.
        store = MMKV.mmkvWithID("alpha".equals(getVendor()) && isTest()
                ? "config_t" : "config", 1, "YOUR_CRYPT_KEY");
    }

    /**
     * Wipes only the config store. Keys in the global store survive, including configImported, so
     * importConfig does not run again after this.
     */
    public static final void clearAll2() {
        INSTANCE.getStore().clearAll();
    }

    public static final long getLastAppealTime() {
        return INSTANCE.getStore().decodeLong("lastAppealTime", 0L);
    }

    public static final void setLastAppealTime(long value) {
        INSTANCE.getStore().encode("lastAppealTime", value);
    }

    public static final String getShowSoundDay() {
        // A missing key yields the empty default. The null check turns any null result into a
        // NullPointerException instead of returning null. The other day-string getters below that
        // have this check follow the same pattern.
        String value = INSTANCE.getStore().decodeString("showSoundDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setShowSoundDay(String value) {
        INSTANCE.getStore().encode("showSoundDay", value);
    }

    public static final boolean isMute() {
        return INSTANCE.getStore().decodeBool("isMute", false);
    }

    public static final void setMute(boolean value) {
        INSTANCE.getStore().encode("isMute", value);
        // Posted after the write, so a subscriber that reads isMute when it gets the
        // SoundChangeEvent already sees the new value.
        EventBus.getDefault().post(new SoundChangeEvent(value));
    }

    public static final String getShowInviteDay() {
        String value = INSTANCE.getStore().decodeString("showInviteDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setShowInviteDay(String value) {
        INSTANCE.getStore().encode("showInviteDay", value);
    }

    public static final String getShowSignDay() {
        String value = INSTANCE.getStore().decodeString("showSignDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setShowSignDay(String value) {
        INSTANCE.getStore().encode("showSignDay", value);
    }

    /**
     * The day the low-coins tip was last shown on the home screen, so it shows at most once a day.
     */
    public static final String getCoinTipDate() {
        // Unlike the show-day getters there is no null check, so whatever decodeString yields goes
        // straight to the caller. getUpdateUrl and getFlavor behave the same way.
        return INSTANCE.getStore().decodeString("coinTipDate", "");
    }

    public static final void setCoinTipDate(String value) {
        INSTANCE.getStore().encode("coinTipDate", value);
    }

    /**
     * 儿童模式提示
     */
    public static final String getShowYoungModeDay() {
        String value = INSTANCE.getStore().decodeString("showYoungModeDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setShowYoungModeDay(String value) {
        INSTANCE.getStore().encode("showYoungModeDay", value);
    }

    public static final String getShowWifiTip() {
        String value = INSTANCE.getStore().decodeString("showWifiTip", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setShowWifiTip(String value) {
        INSTANCE.getStore().encode("showWifiTip", value);
    }

    public static final String getShowLuckyBoxDay() {
        String value = INSTANCE.getStore().decodeString("showLuckyBoxDay", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setShowLuckyBoxDay(String value) {
        INSTANCE.getStore().encode("showLuckyBoxDay", value);
    }

    public static final String getShowLinkPhone() {
        String value = INSTANCE.getStore().decodeString("showLinkPhone", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setShowLinkPhone(String value) {
        INSTANCE.getStore().encode("showLinkPhone", value);
    }

    public static final long getTodayShowLimitGiftAtTS() {
        // Stored as a long timestamp rather than a day string, unlike the other show-day keys; it
        // reads 0 until a value is set.
        return INSTANCE.getStore().decodeLong("todayShowLimitGiftAtTS", 0L);
    }

    public static final void setTodayShowLimitGiftAtTS(long value) {
        INSTANCE.getStore().encode("todayShowLimitGiftAtTS", value);
    }

    public static final boolean isVibrateEnabled() {
        // Defaults to true, so vibration stays on until setVibrateEnabled(false) is stored.
        return INSTANCE.getStore().decodeBool("vibrateEnabled", true);
    }

    public static final void setVibrateEnabled(boolean value) {
        INSTANCE.getStore().encode("vibrateEnabled", value);
    }

    public static final boolean isRecordEnable() {
        return INSTANCE.getStore().decodeBool("recordEnable", false);
    }

    public static final void setRecordEnable(boolean value) {
        INSTANCE.getStore().encode("recordEnable", value);
    }

    public static final boolean isRecordSwitchPermission() {
        return INSTANCE.getStore().decodeBool("recordSwitchPermission", false);
    }

    public static final void setRecordSwitchPermission(boolean value) {
        INSTANCE.getStore().encode("recordSwitchPermission", value);
    }

    public static final boolean isSynthetizeDollFirst() {
        // Reads true until the setter stores false, so it acts as a first-time flag.
        // synthetize_egg_first and first_in_two_claw work the same way.
        return INSTANCE.getStore().decodeBool("synthetize_doll_first", true);
    }

    public static final void setSynthetizeDollFirst(boolean value) {
        INSTANCE.getStore().encode("synthetize_doll_first", value);
    }

    public static final boolean isSynthetizeEggFirst() {
        return INSTANCE.getStore().decodeBool("synthetize_egg_first", true);
    }

    public static final void setSynthetizeEggFirst(boolean value) {
        INSTANCE.getStore().encode("synthetize_egg_first", value);
    }

    public static final boolean isAcceptPrivacy() {
        return INSTANCE.getStore().decodeBool("acceptPrivacy", false);
    }

    public static final void setAcceptPrivacy(boolean value) {
        INSTANCE.getStore().encode("acceptPrivacy", value);
    }

    public static final boolean isUserInfoImported() {
        // Kept in the global store, so clearAll2 does not reset it.
        return INSTANCE.getGlobalStore().decodeBool("userInfoImported", false);
    }

    public static final void setUserInfoImported(boolean value) {
        INSTANCE.getGlobalStore().encode("userInfoImported", value);
    }

    public static final boolean getConfigImported() {
        // Guards importConfig. It is kept in the global store, so clearing the config store does
        // not trigger a second import.
        return INSTANCE.getGlobalStore().decodeBool("configImported", false);
    }

    public static final void setConfigImported(boolean value) {
        INSTANCE.getGlobalStore().encode("configImported", value);
    }

    /**
     * When the app was first started, in milliseconds; 0 until WaApplication stores it. Kept in the
     * global store, so clearAll leaves it.
     */
    public static final long getFirstLaunchTime() {
        return INSTANCE.getGlobalStore().decodeLong("firstLaunchTime", 0L);
    }

    public static final void setFirstLaunchTime(long value) {
        INSTANCE.getGlobalStore().encode("firstLaunchTime", value);
    }

    /**
     * The channel of the first start, or null before WaApplication records it.
     */
    public static final String getInitialChannel() {
        return INSTANCE.getGlobalStore().decodeString("initialChannel", null);
    }

    public static final void setInitialChannel(String value) {
        INSTANCE.getGlobalStore().encode("initialChannel", value);
    }

    public static final boolean isTest() {
        // Must live in the global store because initStore may read it while choosing the config
        // store. Reading it through getStore there would call initStore again and recurse.
        return INSTANCE.getGlobalStore().decodeBool("isTest", false);
    }

    public static final void setTest(boolean value) {
        INSTANCE.getGlobalStore().encode("isTest", value);
    }

    public static final boolean isChangePortraitPermission() {
        return INSTANCE.getStore().decodeBool("changePortraitPermission", false);
    }

    public static final void setChangePortraitPermission(boolean value) {
        INSTANCE.getStore().encode("changePortraitPermission", value);
    }

    public static final boolean isPlayerShowPermission() {
        return INSTANCE.getStore().decodeBool("playerShowPermission", false);
    }

    public static final void setPlayerShowPermission(boolean value) {
        INSTANCE.getStore().encode("playerShowPermission", value);
    }

    public static final String getUA() {
        String value = INSTANCE.getStore().decodeString("UA", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setUA(String value) {
        INSTANCE.getStore().encode("UA", value);
    }

    public static final boolean isGameTipShown() {
        return INSTANCE.getStore().decodeBool("gameTipShown", false);
    }

    public static final void setGameTipShown(boolean value) {
        INSTANCE.getStore().encode("gameTipShown", value);
    }

    public static final int getDiamondTipShown() {
        return INSTANCE.getStore().decodeInt("diamondTipShown", 0);
    }

    public static final void setDiamondTipShown(int value) {
        INSTANCE.getStore().encode("diamondTipShown", value);
    }

    public static final int getShowArcadeTipCount() {
        return INSTANCE.getStore().decodeInt("showArcadeTipCount", 0);
    }

    public static final void setShowArcadeTipCount(int value) {
        INSTANCE.getStore().encode("showArcadeTipCount", value);
    }

    public static final int getRecordRefuseCount() {
        return INSTANCE.getStore().decodeInt("recordRefuseCount", 0);
    }

    public static final void setRecordRefuseCount(int value) {
        INSTANCE.getStore().encode("recordRefuseCount", value);
    }

    public static final int getPayWay2() {
        return INSTANCE.getStore().decodeInt("payWay2", 2);
    }

    public static final void setPayWay2(int value) {
        INSTANCE.getStore().encode("payWay2", value);
    }

    public static final boolean getShouldShowPush() {
        return INSTANCE.getStore().decodeBool("isPush", false);
    }

    public static final void setShouldShowPush(boolean value) {
        INSTANCE.getStore().encode("isPush", value);
    }

    public static final int getTwoClawTipCount() {
        return INSTANCE.getStore().decodeInt("two_claw_tip_count", 0);
    }

    public static final void setTwoClawTipCount(int value) {
        INSTANCE.getStore().encode("two_claw_tip_count", value);
    }

    public static final boolean isFirstInTwoClaw() {
        return INSTANCE.getStore().decodeBool("first_in_two_claw", true);
    }

    public static final void setFirstInTwoClaw(boolean value) {
        INSTANCE.getStore().encode("first_in_two_claw", value);
    }

    public static final int getAimingCount() {
        // Starts at 9 when unset, unlike the other counters here, which start at 0.
        return INSTANCE.getStore().decodeInt("aiming_count", 9);
    }

    public static final void setAimingCount(int value) {
        INSTANCE.getStore().encode("aiming_count", value);
    }

    public static final int getAimingClickCount() {
        return INSTANCE.getStore().decodeInt("aiming_click_count", 0);
    }

    public static final void setAimingClickCount(int value) {
        INSTANCE.getStore().encode("aiming_click_count", value);
    }

    public static final long getLast_install_time() {
        // The stored key is installTime, not the accessor's name, so search for that key when
        // tracing other readers or writers.
        return INSTANCE.getStore().decodeLong("installTime", 0L);
    }

    public static final void setLast_install_time(long value) {
        INSTANCE.getStore().encode("installTime", value);
    }

    public static final int getUpdateTipShownTime() {
        return INSTANCE.getStore().decodeInt("updateTipShownTime", 0);
    }

    public static final void setUpdateTipShownTime(int value) {
        INSTANCE.getStore().encode("updateTipShownTime", value);
    }

    public static final void setSplashImgUrl(String value) {
        INSTANCE.getStore().encode("splashImgUrl", value);
    }

    public static final String getSplashImgPath() {
        String value = INSTANCE.getStore().decodeString("splashImgPath", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setSplashImgPath(String value) {
        INSTANCE.getStore().encode("splashImgPath", value);
    }

    public static final String getUpdateUrl() {
        return INSTANCE.getStore().decodeString("updateUrl", "");
    }

    public static final void setUpdateUrl(String value) {
        INSTANCE.getStore().encode("updateUrl", value);
    }

    public static final boolean getVivoUpdateShown() {
        return INSTANCE.getStore().decodeBool("vivoUpdateShown", false);
    }

    public static final long getFirstLuckyBox() {
        return INSTANCE.getStore().decodeLong("first_lucky_box", 0L);
    }

    public static final void setFirstLuckyBox(long value) {
        INSTANCE.getStore().encode("first_lucky_box", value);
    }

    public static final String getWechatPayType() {
        String value = INSTANCE.getStore().decodeString("wechatPayType", "APP");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setWechatPayType(String value) {
        INSTANCE.getStore().encode("wechatPayType", value);
    }

    /**
     * Falls back to an empty preset and refreshes it from the server when none is stored.
     */
    public static final AppConfigResp.PresetBean getPreset() {
        // Gson returns null for an empty string, so a missing preset key falls through to the
        // fallback below. Malformed stored JSON would instead throw a JsonSyntaxException out of
        // this getter.
        AppConfigResp.PresetBean bean = new Gson()
                .fromJson(INSTANCE.getStore().decodeString("preset", ""), AppConfigResp.PresetBean.class);
        if (bean == null) {
            // The fetch is asynchronous, so this call still returns the empty bean. The server
            // preset is seen only by getPreset calls made after AppConfigCallback stores it. Each
            // call made before then starts another request.
            INSTANCE.fetchAppConfig();
            bean = new AppConfigResp.PresetBean();
        }
        return bean;
    }

    public static final void setPreset(AppConfigResp.PresetBean value) {
        // Stored as JSON text. A null value serializes to the text null, which getPreset decodes
        // back to null and so treats like a missing preset, starting a fetch.
        INSTANCE.getStore().encode("preset", new Gson().toJson(value));
    }

    public static final String getLoginType() {
        String value = INSTANCE.getStore().decodeString("loginType", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setLoginType(String value) {
        INSTANCE.getStore().encode("loginType", value);
    }

    public static final void setExpireShownToday(String value) {
        INSTANCE.getStore().encode("expireShownToday", value);
    }

    public static final String getLastUsedAppid() {
        String value = INSTANCE.getStore().decodeString("lastUsedAppid", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setLastUsedAppid(String value) {
        INSTANCE.getStore().encode("lastUsedAppid", value);
    }

    public static final String getDownloadApkPath() {
        String value = INSTANCE.getStore().decodeString("downloadApkPath", "");
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static final void setDownloadApkPath(String value) {
        INSTANCE.getStore().encode("downloadApkPath", value);
    }

    public static final String getFlavor() {
        // Defaults to null rather than an empty string, so callers must handle an unset flavor.
        return INSTANCE.getStore().decodeString("flavor", (String) null);
    }

    public static final void setFlavor(String value) {
        INSTANCE.getStore().encode("flavor", value);
    }

    public static final String getVersionName() {
        // Comes from the build, not from either store, so it cannot change at runtime or be
        // cleared.
        return BuildConfig.VERSION_NAME;
    }

    public static final String getVendor() {
        return "xiaomi";
    }

    public final void fetchAppConfig() {
        // Sends the request on the IO scheduler and delivers the result on the main thread to a
        // new AppConfigCallback. That callback saves the preset only when the response is ok and
        // ignores it otherwise.
        ApiClient2.getService().getAppConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AppConfigCallback());
    }

    public static final void importConfig() {
        // The flag lives in the global store, so the import runs at most once per install, even
        // after clearAll2.
        if (!getConfigImported()) {
            try {
                // Opens the older SecurePreferences file config.xml with the same crypt key string
                // used for the MMKV stores.
                SecurePreferences fileImport = new SecurePreferences(WaApplication.getInstance(), "YOUR_CRYPT_KEY", "config.xml", 52);
                // Copies the entries of the old preferences file into the config store, opening
                // that store first if needed.
                INSTANCE.getStore().importFromSharedPreferences(fileImport);

                LogUtil.logError("Config Import Success");

            } catch (Exception e) {
                // Failures are reported to Bugly, not rethrown, so the caller carries on with
                // whatever the config store already holds.
                BuglyHelper.getInstance(WaApplication.getInstance())
                        .reportException(e);
            } finally {
                // Set in finally, so a failed import is also marked done and is not retried on a
                // later start.
                setConfigImported(true);
            }
        }
    }
}
