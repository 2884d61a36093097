/*
 * Sends analytics events for account, payment and game-room actions. Each method fills a string
 * map with the current user id, the login type (read from AppPrefs) and often the VIP level, adds
 * fields for the event, and passes it under a fixed event name to the StatHelper singleton
 * obtained with the application instance. Numbers are turned into strings with String.valueOf or
 * by concatenating with "". The finish-payment and first-purchase reports then refresh the user
 * data. The register and finish-payment reports also run an extra block on the Tencent channel,
 * and only when READ_PHONE_STATE is granted.
 */
package com.drabenix.wawaji.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.analytics.StatHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventTracker {

    /**
     * 用户尝试绑定手机
     **/
    public static void reportTryBindPhone() {
        // The capacity of 5 is only an initial size hint; this map gets three entries.
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        eventMap.put("user_vip", UserUtils.getVip() + "");
        // The application instance serves as both the StatHelper key and the tracking context, so
        // this can be called without an Activity.
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "try_bind_phone", eventMap);
    }

    /**
     * 用户绑定成功
     */
    public static void reportBindPhoneSuccess() {
        // The payload matches reportTryBindPhone; only the event name differs.
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        eventMap.put("user_vip", UserUtils.getVip()+ "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "bind_phone_success", eventMap);
    }

    /**
     * 用户登录
     * @param userid 玩家ID
     */
    public static void reportLogin(Context context, String userid) {
        // The user id is registered as the account id before the login event is tracked.
        StatHelper.getInstance(WaApplication.getInstance()).trackAccountId(userid);
        // Capacity 1 is only a hint; the map grows to hold both entries.
        Map<String, String> eventMap = new HashMap<>(1);
        eventMap.put("userid", userid);
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        // The caller's context is used for tracking here, while the StatHelper instance is still
        // looked up with the application instance.
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(context, "__login", eventMap);
    }

    /**
     * 用户注册
     * @param userid 玩家注册成功后ID
     */
    public static void reportRegister(Context context, String userid) {
        Map<String, String> eventMap = new HashMap<>(1);
        eventMap.put("userid", userid);
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        // Unlike reportLogin, no account id is set before this event.
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(context, "__register", eventMap);

        //tencent
        if (ChannelFlags.isTencentChannel()) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {//说明有权限
                // JSONObject.put declares a checked JSONException, so the call is wrapped; a
                // failure prints the stack trace and the method goes on.
                try {
                    new JSONObject().put("userid", userid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 购买完成
     *
     * @param orderid  订单号
     * @param item     充值项目
     * @param amount   充值金额
     * @param platform 充值平台
     */
    public static void reportFinishPayment(Context context, String orderid, String item, String amount, String platform) {
        // Six entries are stored; a capacity hint of 5 rounds up to a table of 8 with a resize
        // threshold of 6, so no resize happens.
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("orderid", orderid);
        eventMap.put("item", item);
        eventMap.put("amount", amount);
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        eventMap.put("platform", platform);

        // The event is tracked before the Tencent block and before the user refresh, so a failure
        // in either does not stop it.
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(context, "__finish_payment", eventMap);

        if (ChannelFlags.isTencentChannel()) {
            // The permission is checked against the application context instead of the caller's
            // context.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {//说明有权限
                try {
                    // product_id and product_name reuse orderid and item, and price reuses amount,
                    // so the same values appear under two keys each.
                    new JSONObject()
                            .put("userid", String.valueOf(UserUtils.getUid()) )
                            .put("orderid", orderid)
                            .put("item", item)
                            .put("amount", amount)
                            .put("platform", platform)
                            .put("content_type", "ecommerce")
                            .put("object", "product")
                            .put("product_id", orderid)
                            .put("product_name", item)
                            .put("price", amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //重新获取用户信息
        UserUtils.fetchUserInfo(null);
    }

    /**
     * 提交订单
     *
     * @param orderid  订单号
     * @param item     充值项目
     * @param amount   充值金额
     * @param platform 充值平台
     */
    public static void reportSubmitPayment(Context context, String orderid, String item, String amount, String platform) {
        // These are the same fields as in reportFinishPayment, under "__submit_payment", with no
        // Tencent block and no user refresh.
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("orderid", orderid);
        eventMap.put("item", item);
        eventMap.put("amount", amount);
        eventMap.put("platform", platform);
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(context, "__submit_payment", eventMap);
    }

    /**
     * 首次支付
     */
    public static void reportPurchase(Context context, String orderid, String item, String amount, String platform) {
        // These are the same six fields as in the payment reports, under the event name
        // "purchase_1", and are followed by a user refresh.
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("orderid", orderid);
        eventMap.put("item", item);
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        eventMap.put("amount", amount);
        eventMap.put("platform", platform);
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(context, "purchase_1", eventMap);
        //重新获取用户信息
        UserUtils.fetchUserInfo(null);
    }

    /**
     * 创建角色
     */
    public static void reportCreateRole() {
        // A grab count of 0 marks the first time. Setting it to 1 before tracking makes later
        // calls skip the event as long as the count stays nonzero.
        if (UserUtils.getGrabCount() == 0) {
            UserUtils.setGrabCount(1);
            Map<String, String> eventMap = new HashMap<>(5);
            // The user id is stored under the key "role" here, not "userid".
            eventMap.put("role", String.valueOf(UserUtils.getUid()));
            eventMap.put("loginType", AppPrefs.getLoginType() + "");
            StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "__create_role", eventMap);
        }
    }


    //***********************************游戏上报交互**************************************//

    /**
     *
     * 进入房间
     * @param roomUid 房间id
     */
    public static void reportRoomIn(String roomUid) {
        // Room events carry room_uid, and machine events carry machine_uid; the rest of the
        // payload is the user id, VIP level and login type.
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("room_uid", roomUid);
        eventMap.put("user_vip", UserUtils.getVip() + "");
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_room_in", eventMap);
    }

    /**
     * 进入机器
     * @param machineUid 机器id
     */
    public static void reportMachineIn(String machineUid) {
        // The payload mirrors reportRoomIn, with the machine id under machine_uid and the event
        // name "e_machine_in".
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("machine_uid", machineUid);
        eventMap.put("user_vip", UserUtils.getVip() + "");
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_machine_in", eventMap);
    }

    /**
     *
     * 房间push
     * @param roomUid 房间id
     */
    public static void reportPushCoin(String roomUid) {
        // This has the same fields as reportRoomIn; only the event name differs.
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("room_uid", roomUid);
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        eventMap.put("user_vip", UserUtils.getVip() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_push_coin", eventMap);
    }

    /**
     *
     * 房间投币
     * @param roomUid 房间id
     */
    public static void reportDropCoin(String roomUid, int gameCount) {
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("room_uid", roomUid);
        // gameCount is sent under the key game_pos as a decimal string; for example, 3 becomes
        // "3".
        eventMap.put("game_pos", gameCount+"");
        eventMap.put("user_vip", UserUtils.getVip() + "");
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_drop_coin", eventMap);
    }

    /***
     *  退出房间
     */
    public static void reportRoomOut(String roomUid) {
        // This is the counterpart of reportRoomIn, with identical fields under "e_room_out".
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("room_uid", roomUid);
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        eventMap.put("user_vip", UserUtils.getVip() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_room_out", eventMap);
    }

    /**
     * 退出机器
     */
    public static void reportMachineOut(String machineUid) {
        // This is the counterpart of reportMachineIn, with identical fields under "e_machine_out".
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("machine_uid", machineUid);
        eventMap.put("user_vip", UserUtils.getVip() + "");
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_machine_out", eventMap);
    }

    /**
     * 用户得分
     * @param roomUid 房间ID
     */
    public static void reportUserScore(String roomUid, int gameCount) {
        // The payload matches reportDropCoin, with gameCount again stored as game_pos.
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("room_uid", roomUid);
        eventMap.put("game_pos", gameCount + "");
        eventMap.put("user_vip", UserUtils.getVip() + "");
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_user_score", eventMap);
    }

    /**
     *
     * @param machineUid 机器id
     */
    public static void reportMachineGasphon(String machineUid) {
        // This has the same machine payload as reportMachineIn and reportMachineOut, under the
        // event name "e_machine_gasphon".
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("machine_uid", machineUid);
        eventMap.put("user_vip", UserUtils.getVip() + "");
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_machine_gasphon", eventMap);
    }

    /**
     *
     * 抓到娃娃
     * @param roomUid 房间ID
     */
    public static void reportCatchDoll(String roomUid) {
        // This has the same room payload as reportRoomIn, under "e_catch_doll".
        Map<String, String> eventMap = new HashMap<>(5);
        eventMap.put("userid", String.valueOf(UserUtils.getUid()));
        eventMap.put("room_uid", roomUid);
        eventMap.put("user_vip", UserUtils.getVip() + "");
        eventMap.put("loginType", AppPrefs.getLoginType() + "");
        StatHelper.getInstance(WaApplication.getInstance()).trackEventMap(WaApplication.getInstance(), "e_catch_doll", eventMap);
    }

}
