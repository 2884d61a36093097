/*
 * Holds one user's profile, counters and balances, mostly read through getters. address stays a
 * raw JsonElement because it can arrive either as an object or as a plain value, and getAddress
 * turns either form into a string. For Java serialization, writeObject leaves the element out of
 * the default fields and writes its JSON text after them. readObject reads the text back in the
 * same order and rebuilds the element, so the two methods must change together.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {

    private String _id;
    private int uid;
    private int pos;
    private String nickname;
    private String avatar;
    /**
     * Can hold an object, a primitive or nothing, and is resolved only when getAddress is called.
     */
    private JsonElement address;
    private List<String> addresses;
    private String inviter;
    private int vip;
    private String createdAt;
    private float score;
    private String device;

    private int coinpusher;
    private int idcard; // 是否已实名
    private int age;
    private String mobile;//手机号
    private long birthday;

    private float consume;//消费金额

    private String inviteCode;//邀请码
    private int inviteCount;// 推荐
    private int catchedCount;// 抓中
    private int grabCount;// 次数
    private int orderCount;// 订单总数

    private WeChatInfoBean wechat;

    private LipStickBannedBean lipstick;
    private int status;
    private double gems;
    private long tickets;
    private long coins;


    //I币相关信息
    private long i_coins;//拥有I币或者叫金币数量
    private float i_balance;//可兑换余额
    private float i_earning;//累计奖励

    public static class LipStickBannedBean implements Serializable {
        private int status;

        public LipStickBannedBean() {
        }

        public int getStatus() {
            return status;
        }
    }

    public UserBean() {
    }


    /**
     * For a JSON object, Gson maps it to an AddressBean on each call and returns that bean's _id.
     * For a primitive, it returns its string form, so the string "abc" gives "abc". For null, JSON
     * null or an array, it returns null.
     */
    public String getAddress() {
        if (address instanceof JsonObject) {
            AddressBean addressBean = new Gson().fromJson(address, AddressBean.class);
            return addressBean.get_id();
        } else if (address instanceof JsonPrimitive) {
            return address.getAsString();
        } else {
            return null;
        }
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getCatchedCount() {
        return catchedCount;
    }

    public int getCoinpusher() {
        return coinpusher;
    }

    public long getCoins() {
        return coins;
    }

    public float getConsume() {
        return consume;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDevice() {
        return device;
    }

    public double getGems() {
        return gems;
    }

    public int getGrabCount() {
        return grabCount;
    }

    public float getI_balance() {
        return i_balance;
    }

    public long getI_coins() {
        return i_coins;
    }

    public float getI_earning() {
        return i_earning;
    }

    public int getIdcard() {
        return idcard;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public String getInviter() {
        return inviter;
    }

    public LipStickBannedBean getLipstick() {
        return lipstick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getPos() {
        return pos;
    }

    /**
     * The cast drops the fraction toward zero, so a score of 12.9 returns 12.
     */
    public long getScore() {
        return (long) score;
    }

    public int getStatus() {
        return status;
    }

    public long getTickets() {
        return tickets;
    }

    public int getUid() {
        return uid;
    }

    public int getVip() {
        return vip;
    }

    public WeChatInfoBean getWechat() {
        return wechat;
    }

    public String get_id() {
        return _id;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setIdcard(int idcard) {
        this.idcard = idcard;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Clears address so defaultWriteObject does not write the element. The finally block puts it
     * back even if writing fails, so the live object never ends up without its address.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonElement kept = address;
        address = null;
        try {
            out.defaultWriteObject();
        } finally {
            address = kept;
        }
        // The address goes out as JSON text, or as null, after all default fields, and readObject
        // expects it in exactly that place.
        out.writeObject(kept == null ? null : kept.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Default fields come first, matching the write order in writeObject.
        in.defaultReadObject();
        try {
            String json = (String) in.readObject();
            // Gson parses the saved text back into the element, so a saved "{\"_id\":\"a\"}"
            // becomes a JsonObject again.
            address = json == null ? null : new Gson().fromJson(json, JsonElement.class);
        } catch (OptionalDataException e) {
            address = null;
        }
    }

}
