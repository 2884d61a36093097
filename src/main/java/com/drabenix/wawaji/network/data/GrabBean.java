/*
 * Serializable record of one grab and its linked bill, doll, order and room, each of which may be
 * a nested object or just an id string. Those four are held as raw JsonElements and turned into
 * beans when read: a primitive gives a new bean carrying only its _id, and an object is fully
 * parsed with a fresh Gson. Parse errors are swallowed, so a getter returns null rather than
 * throwing. The remaining getters return stored values, apart from getUser and the win getters,
 * which substitute or convert.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.List;

public class GrabBean implements Serializable {

    public AppealBean getAppeal() {
        return appeal;
    }

    private AppealBean appeal;

    public long getAppealExpiredAt() {
        return appealExpiredAt;
    }

    private long appealExpiredAt;

    public int getAppealcount() {
        return appealcount;
    }

    private int appealcount;


    /**
     * Kept untyped so the field can hold either an id string or a full bill object.
     */
    private JsonElement bill;

    /**
     * Any parse exception is caught and ignored, and a null, JsonNull or array value also ends in
     * null, so callers must check the result.
     */
    public BillBean getBill() {
        try {
            if (bill instanceof JsonPrimitive) {
                return new BillBean().set_id(bill.getAsString());
            }
            if (bill instanceof JsonObject) {
                Gson gson = new Gson();
                BillBean data = gson.fromJson(bill, BillBean.class);
                return data;
            }
        } catch (Exception e) {

        }
        return null;
    }

    public long getCoins() {
        return coins;
    }

    private long coins;

    private CombineBean combine;

    /**
     * getCombineBean and getCombine return the same field.
     */
    public CombineBean getCombineBean() {
        return combine;
    }

    public CombineBean getCombine() {
        return combine;
    }

    private int dollLevel;

    public int getDollLevel() {
        return dollLevel;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public String getCoverimg() {
        return coverimg;
    }

    private String coverimg;

    public String getCreatedAt() {
        return createdAt;
    }

    private String createdAt;

    public String getDesc() {
        return desc;
    }

    private String desc;

    private JsonElement doll;

    /**
     * Same rule as getBill: a primitive gives a DollBean holding only _id, an object gives a fully
     * parsed one, and anything else or a failure gives null.
     */
    public DollBean getDoll() {
        DollBean dollBean = null;
        try {
            if (doll instanceof JsonPrimitive) {
                dollBean = new DollBean().set_id(doll.getAsString());
                return dollBean;
            }
            if (doll instanceof JsonObject) {
                Gson gson = new Gson();
                dollBean = gson.fromJson(doll, DollBean.class);
                return dollBean;
            }
        } catch (Exception e) {

        }
        return dollBean;
    }

    public long getDollExpiredAt() {
        return dollExpiredAt;
    }

    public int getDollStatus() {
        return dollStatus;
    }

    public String getDollStyle() {
        return dollStyle;
    }

    public void setDollStyle(String dollStyle) {
        this.dollStyle = dollStyle;
    }

    public int getDollType() {
        return dollType;
    }

    public Long getExchangeCoins() {
        return exchangeCoins;
    }

    public long getExchangeGems() {
        return exchangeGems;
    }

    private long dollExpiredAt;
    private int dollStatus;
    private String dollStyle;
    private int dollType;
    /**
     * Boxed Long unlike exchangeGems, so it stays null when absent; unboxing the result of
     * getExchangeCoins then throws a NullPointerException.
     */
    private Long exchangeCoins;
    private long exchangeGems;

    private JsonElement order;

    public OrderBean getOrder() {
        try {
            if (order instanceof JsonPrimitive) {
                return new OrderBean().set_id(order.getAsString());
            }
            if (order instanceof JsonObject) {
                Gson gson = new Gson();
                OrderBean data = gson.fromJson(order, OrderBean.class);
                return data;
            }
        } catch (Exception e) {

        }
        return null;
    }

    private int permission;


    private JsonElement room;

    /**
     * Resolves room into a RoomBean with the same primitive, object or null rule; getRoom further
     * down returns the raw element untouched.
     */
    public RoomBean getRoomBean() {
        RoomBean roomBean = null;
        try {
            if (room instanceof JsonPrimitive) {
                roomBean = new RoomBean().set_id(room.getAsString());
                return roomBean;
            }
            if (room instanceof JsonObject) {
                Gson gson = new Gson();
                roomBean = gson.fromJson(room, RoomBean.class);
                return roomBean;
            }
        } catch (Exception e) {

        }
        return roomBean;
    }

    public String getScreenshot() {
        return screenshot;
    }

    private String screenshot;

    public int getStatus() {
        return status;
    }

    private int status;

    public List<String> getThumburls() {
        return thumburls;
    }

    private List<String> thumburls;

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    private int type;

    public String getUpdatedAt() {
        return updatedAt;
    }

    private String updatedAt;

    /**
     * Never returns null: a missing user gives a fresh, empty UserBean, so a check for a missing
     * user has to look at its fields.
     */
    public UserBean getUser() {
        return user == null ? new UserBean() : user;
    }

    private UserBean user;

    public String getVideourl() {
        return videourl;
    }

    private String videourl;

    private String _id;

    public int getWin_coins() {
        return win_coins;
    }

    private int win_coins;
    /**
     * Gems and score are stored as floats, but their getters cast to int, which truncates toward
     * zero; 2.9 gems comes back as 2.
     */
    private float win_gems;
    private float win_score;

    public int getWin_gems() {
        return (int) win_gems;
    }

    public int getWin_score() {
        return (int) win_score;
    }

    public String get_id() {
        return _id;
    }

    public boolean isBinding() {
        return binding;
    }

    /**
     * Defaults to false when the key is missing.
     */
    private boolean binding;

    public int getPermission() {
        return permission;
    }

    public JsonElement getRoom() {
        return room;
    }

    public int getUid() {
        return uid;
    }

    private int uid;

}
