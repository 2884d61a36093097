/*
 * Keeps the signed-in user's profile, token and a few app flags in one encrypted MMKV key-value
 * store, exposed as static getters and setters under fixed string keys. Every accessor goes
 * through getStorage, which opens the store on first use, so callers need no setup call. loginUser
 * wipes the store and writes a fresh snapshot plus the token, while saveUser and fetchUserInfo
 * refresh the profile and leave the token alone. clear, and the server code handled in
 * fetchUserInfo, wipe everything, including flags that are not profile data. importLegacyUserInfo
 * copies data from an older encrypted preferences file once.
 */
package com.drabenix.wawaji.utils;

import com.securepreferences.SecurePreferences;

import android.text.TextUtils;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.tencent.mmkv.MMKV;

public final class UserUtils {
    /**
     * The same value serves as the MMKV encryption key and as the password for the legacy
     * SecurePreferences file, so it has to open both.
     */
    private static final String ENCRYPT_KEY = "YOUR_CRYPT_KEY";
    /**
     * Shared by every accessor; it stays null until getStorage or initStorage first runs, and
     * initStorage replaces it whenever it is called again.
     */
    private static MMKV mmkvStore;
    /**
     * The instance exists only to reach getStorage; all state lives in the static store.
     */
    public static final UserUtils INSTANCE = new UserUtils();

    private UserUtils() {}

    public static final String getId() {
        // Returns null when no user has been saved; fetchUserInfo sends this value as the user id
        // alongside the token.
        return INSTANCE.getStorage().decodeString("id", (String) null);
    }

    public static final int getUid() {
        return INSTANCE.getStorage().decodeInt("uid", 0);
    }

    public static final String getToken() {
        return INSTANCE.getStorage().decodeString("token", (String) null);
    }

    public static final boolean isLoggedIn() {
        // Being logged in depends on the token alone: a null or empty token means logged out,
        // whatever profile data is still stored.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * clearAll runs first, so nothing from a previous account survives, including flags such as
     * the payment-support switches and the limited-gift timestamp. Unlike saveUser, this writes
     * the token but skips inviter, invite count, earnings, birthday, device and points. The method
     * always returns true.
     */
    public static final boolean loginUser(String token, UserBean userBean) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.clearAll();
        mmkv.encode("id", userBean.get_id());
        mmkv.encode("uid", userBean.getUid());
        // The token is written after clearAll, so it is not wiped with the rest.
        setToken(token);
        setPortrait(userBean.getAvatar());
        setNickname(userBean.getNickname());
        setInviteCode(userBean.getInviteCode());
        setCaughtCount(userBean.getCatchedCount());
        setCoins(userBean.getCoins());
        setVip(userBean.getVip());
        setGemsf(userBean.getGems());
        setTickets(userBean.getTickets());
        setConsume(userBean.getConsume());
        setGrabCount((long) userBean.getGrabCount());
        setIdCard(userBean.getIdcard());
        setAge(userBean.getAge());
        setCreateDate(userBean.getCreatedAt());
        setMobile(userBean.getMobile());
        return true;
    }

    /**
     * Overwrites profile keys in place without clearing, so the token and any key not written here
     * keep their current values.
     */
    public static final void saveUser(UserBean userBean) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.encode("id", userBean.get_id());
        mmkv.encode("uid", userBean.getUid());
        setPortrait(userBean.getAvatar());
        setNickname(userBean.getNickname());
        setInviteCode(userBean.getInviteCode());
        setCaughtCount(userBean.getCatchedCount());
        setCoins(userBean.getCoins());
        setVip(userBean.getVip());
        setInviter(userBean.getInviter());
        setTickets(userBean.getTickets());
        setConsume(userBean.getConsume());
        setGemsf(userBean.getGems());
        setInviteCount(userBean.getInviteCount());
        setIBalance(userBean.getI_balance());
        setICoins(userBean.getI_coins());
        setIEarning(userBean.getI_earning());
        setMobile(userBean.getMobile());
        setBirthday(userBean.getBirthday());
        setDeviceInfo(userBean.getDevice());
        setPoints(userBean.getScore());
        setCoinpusher(userBean.getCoinpusher());
        setGrabCount((long) userBean.getGrabCount());
        setAge(userBean.getAge());
        setIdCard(userBean.getIdcard());
        setCreateDate(userBean.getCreatedAt());
    }

    /**
     * The request runs on the IO scheduler and both handlers run on the main thread, so the saves
     * and the login screen launch happen on the UI thread. callback may be null.
     */
    public static final void fetchUserInfo(final FetchCallback callback) {
        ApiClient2.getService().getUserInfo(getToken(), getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp userInfoResp) {
                // On success the profile, the expiring coins and their expiry time are saved. The
                // lipstick ban flag becomes true only when the user has a lipstick record whose
                // status is -1; when that record is null it is false.
                if (userInfoResp.isOk()) {
                    saveUser(userInfoResp.getUser());
                    setExpireCoins(userInfoResp.getExpire_coins());
                    setExpireTime(userInfoResp.getExpire_time());
                    setLipstickBanned(userInfoResp.getUser().getLipstick() != null
                            && userInfoResp.getUser().getLipstick().getStatus() == -1);
                } else if (userInfoResp.getCode() == 8108) {
                    // Code 8108 wipes the whole store, which also removes the token so isLoggedIn
                    // turns false, and then opens the login screen. Any other failing code changes
                    // nothing that is stored.
                    clear();
                    ActivityNavigator.startActivity(LoginActivity.class);
                }
                // This runs after every server reply, failed codes included. Only errors delivered
                // to onError reach onFailed.
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first, then the caller is told of the
                // failure.
                super.onError(e);
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    public static final void setLipstickBanned(boolean lipstickBanned) {
        INSTANCE.getStorage().encode("lipstick_banned", lipstickBanned);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null id matches when no id is stored.
     */
    public static final boolean isCurrentUser(String id) {
        return TextUtils.equals(id, getId());
    }

    /**
     * Wipes every key in the store, not just the profile. Afterwards the payment-support flags
     * read true again, the gift timestamp reads 0 and the token reads null.
     */
    public static final void clear() {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.clearAll();
    }

    public static final String getPortrait() {
        return INSTANCE.getStorage().decodeString("portrait", (String) null);
    }

    public static final void setPortrait(String avatar) {
        INSTANCE.getStorage().encode("portrait", avatar);
    }

    public static final String getNickname() {
        // Falls back to the literal "name" when nothing is stored, while mobile, invite code and
        // other strings fall back to an empty string.
        return INSTANCE.getStorage().decodeString("nickname", "name");
    }

    public static final void setNickname(String nickname) {
        INSTANCE.getStorage().encode("nickname", nickname);
    }

    public static final String getMobile() {
        return INSTANCE.getStorage().decodeString("mobile", "");
    }

    public static final void setMobile(String mobile) {
        INSTANCE.getStorage().encode("mobile", mobile);
    }

    public static final long getCoins() {
        return INSTANCE.getStorage().decodeLong("coins", 0L);
    }

    public static final void setCoins(long coins) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.encode("coins", coins);
    }

    public static final long getExpireCoins() {
        return INSTANCE.getStorage().decodeLong("expire_coins", 0L);
    }

    public static final void setExpireCoins(long expireCoins) {
        INSTANCE.getStorage().encode("expire_coins", expireCoins);
    }

    public static final long getExpireTime() {
        return INSTANCE.getStorage().decodeLong("expire_time", 0L);
    }

    public static final void setExpireTime(long expireTime) {
        INSTANCE.getStorage().encode("expire_time", expireTime);
    }

    public static final int getVip() {
        return INSTANCE.getStorage().decodeInt("vip", 0);
    }

    public static final void setVip(int vip) {
        INSTANCE.getStorage().encode("vip", vip);
    }

    public static final long getTickets() {
        return INSTANCE.getStorage().decodeLong("tickets", 0L);
    }

    public static final void setTickets(long tickets) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.encode("tickets", tickets);
    }

    public static final long getPoints() {
        return INSTANCE.getStorage().decodeLong("points", 0L);
    }

    public static final void setPoints(long points) {
        INSTANCE.getStorage().encode("points", points);
    }

    public static final int getCoinpusher() {
        return INSTANCE.getStorage().decodeInt("coinpusher", 0);
    }

    public static final void setCoinpusher(int coinpusher) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.encode("coinpusher", coinpusher);
    }

    public static final double getGemsf() {
        return INSTANCE.getStorage().decodeDouble("gemsf", 0.0);
    }

    // Gems rounded half up to one decimal place; whole numbers are shown without a decimal.
    public static final String getGemsfText() {
        // Casting after multiplying by 100 drops everything past two decimals, and the hundredths
        // digit then decides the rounding. For 1.25: 125 becomes 12, plus 1 because the remainder
        // 5 is at least 5, giving 13. That is not a multiple of 10, so 13 / 10.0 yields "1.3". For
        // 2.0: 200 becomes 20, a multiple of 10, so the result is "2".
        long gemsf = (long) (getGemsf() * 100);
        long ten = 10;
        long rounded = gemsf / ten + (gemsf % ten >= 5 ? 1 : 0);
        return rounded % ten == 0L ? String.valueOf(rounded / 10L) : String.valueOf(rounded / 10.0F);
    }

    public static final void setGemsf(double gemsf) {
        INSTANCE.getStorage().encode("gemsf", gemsf);
    }

    public static final float getIBalance() {
        return INSTANCE.getStorage().decodeFloat("i_balance", 0.0F);
    }

    public static final void setIBalance(float iBalance) {
        INSTANCE.getStorage().encode("i_balance", iBalance);
    }

    public static final int getInviteCount() {
        return INSTANCE.getStorage().decodeInt("inviteCount", 0);
    }

    public static final void setInviteCount(int inviteCount) {
        INSTANCE.getStorage().encode("inviteCount", inviteCount);
    }

    public static final int getCaughtCount() {
        return INSTANCE.getStorage().decodeInt("caughtCount", 0);
    }

    public static final void setCaughtCount(int caughtCount) {
        INSTANCE.getStorage().encode("caughtCount", caughtCount);
    }

    public static final long getICoins() {
        return INSTANCE.getStorage().decodeLong("i_coins", 0L);
    }

    public static final void setICoins(long iCoins) {
        INSTANCE.getStorage().encode("i_coins", iCoins);
    }

    public static final float getIEarning() {
        return INSTANCE.getStorage().decodeFloat("i_earning", 0.0F);
    }

    public static final void setIEarning(float iEarning) {
        INSTANCE.getStorage().encode("i_earning", iEarning);
    }

    public static final String getInviteCode() {
        return INSTANCE.getStorage().decodeString("inviteCode", "");
    }

    public static final void setInviteCode(String inviteCode) {
        INSTANCE.getStorage().encode("inviteCode", inviteCode);
    }

    public static final String getInviter() {
        return INSTANCE.getStorage().decodeString("inviter", "");
    }

    public static final void setInviter(String inviter) {
        INSTANCE.getStorage().encode("inviter", inviter);
    }

    public static final boolean isSupportAlipay() {
        // Defaults to true when the flag was never set or the store has been cleared;
        // isSupportWechat behaves the same way.
        return INSTANCE.getStorage().decodeBool("supportAlipay", true);
    }

    public static final void setSupportAlipay(boolean supportAlipay) {
        INSTANCE.getStorage().encode("supportAlipay", supportAlipay);
    }

    public static final boolean isSupportWechat() {
        return INSTANCE.getStorage().decodeBool("supportWechat", true);
    }

    public static final void setSupportWechat(boolean supportWechat) {
        INSTANCE.getStorage().encode("supportWechat", supportWechat);
    }

    public static final String getWxTradeTitle() {
        return INSTANCE.getStorage().decodeString("wx_trade_title", "");
    }

    public static final void setWxTradeTitle(String wxTradeTitle) {
        INSTANCE.getStorage().encode("wx_trade_title", wxTradeTitle);
    }

    public static final String getLastCaughtName() {
        return INSTANCE.getStorage().decodeString("lastCaughtName", "");
    }

    public static final void setLastCaughtName(String lastCaughtName) {
        INSTANCE.getStorage().encode("lastCaughtName", lastCaughtName);
    }

    public static final String getLastCaughtCover() {
        return INSTANCE.getStorage().decodeString("lastCaughtCover", "");
    }

    public static final void setLastCaughtCover(String cover) {
        INSTANCE.getStorage().encode("lastCaughtCover", cover);
    }

    public static final long getBirthday() {
        return INSTANCE.getStorage().decodeLong("birthday", 0L);
    }

    public static final void setBirthday(long birthday) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.encode("birthday", birthday);
    }

    /**
     * Writes the same key as setBirthday, so whichever of the two runs last wins.
     */
    public static final void setBirthdayMillis(long millis) {
        INSTANCE.getStorage().encode("birthday", millis);
    }

    public static final String getDeviceInfo() {
        return INSTANCE.getStorage().decodeString("deviceInfo", "");
    }

    public static final void setDeviceInfo(String deviceInfo) {
        INSTANCE.getStorage().encode("deviceInfo", deviceInfo);
    }

    public static final long getGrabCount() {
        return INSTANCE.getStorage().decodeInt("grabCount", 0);
    }

    public static final void setGrabCount(long grabCount) {
        INSTANCE.getStorage().encode("grabCount", grabCount);
    }

    public static final int getAge() {
        return INSTANCE.getStorage().decodeInt("age", 0);
    }

    public static final void setAge(int age) {
        INSTANCE.getStorage().encode("age", age);
    }

    public static final int getIdCard() {
        return INSTANCE.getStorage().decodeInt("idCard", 0);
    }

    public static final void setIdCard(int idCard) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.encode("idCard", idCard);
    }

    public static final void setCreateDate(String createDate) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.encode("create_date", createDate);
    }

    public static final float getConsume() {
        return INSTANCE.getStorage().decodeFloat("consume", 0.0F);
    }

    public static final void setConsume(float consume) {
        INSTANCE.getStorage().encode("consume", consume);
    }

    /**
     * When the special limited gift was last shown, so it shows at most once a day.
     */
    public static final long getTodayShowLimitGiftAtTs() {
        return INSTANCE.getStorage().decodeLong("todayShowLimitGiftAtTs", 0L);
    }

    public static final void setTodayShowLimitGiftAtTs(long ts) {
        // clear and loginUser wipe this value, after which the getter returns 0.
        INSTANCE.getStorage().encode("todayShowLimitGiftAtTs", ts);
    }

    public static final void setToken(String token) {
        MMKV mmkv = INSTANCE.getStorage();
        mmkv.encode("token", token);
    }

    /**
     * Opens the store lazily on first access. Because mmkvStore is static, every later caller gets
     * the same store.
     */
    public final MMKV getStorage() {
        if (mmkvStore == null) {
            initStorage();
        }
        return mmkvStore;
    }

    // Test builds of the alpha vendor keep their user data in a separate store.
    public static final void initStorage() {
        // The store ID is fixed from AppPrefs at first use. A later change to the vendor or to
        // test mode has no effect until initStorage runs again.
        String id = "alpha".equals(AppPrefs.getVendor()) && AppPrefs.isTest() ? "user_t" : "user";
        // SINGLE_PROCESS_MODE opens the store for use by one process only.
        mmkvStore = MMKV.mmkvWithID(id, MMKV.SINGLE_PROCESS_MODE, ENCRYPT_KEY);
    }

    // One-time migration of the user data kept in the old encrypted preferences file.
    public static final void importLegacyUserInfo() {
        // A persisted flag guards this block, so the copy runs at most once while that flag stays
        // set.
        if (!AppPrefs.isUserInfoImported()) {
            try {
                SecurePreferences oldPrefs = new SecurePreferences(
                        WaApplication.getInstance(), ENCRYPT_KEY, "user_info.xml", 419);
                // Copies every entry of the old preferences into the current store. The token is
                // then written again explicitly from the old file, as an empty string when it is
                // absent.
                INSTANCE.getStorage().importFromSharedPreferences(oldPrefs);
                setToken(oldPrefs.getString("token", ""));
                LogUtil.logError("UserInfo Import Success");
            } catch (Exception e) {
                // Failures are reported and not rethrown, so the caller carries on without the old
                // data.
                BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
            } finally {
                // The flag is set in finally, so a failed import is also marked done and is never
                // retried.
                AppPrefs.setUserInfoImported(true);
            }
        }
    }

    /**
     * Both methods are invoked on the main thread, because fetchUserInfo observes its result
     * there.
     */
    public interface FetchCallback {
        void onFailed();

        void onComplete();
    }
}
