/*
 * Read-only, serializable result record whose bill, machine, order and user references may arrive
 * either as a nested object or as a bare id string. They are stored as raw Gson JsonElement values
 * and resolved on demand: the id getters return a string, and getUser returns a full UserBean.
 * getType turns the integer type code into an EggMachineBean.EggType constant. Every resolving
 * getter builds a fresh Gson and re-parses on each call, so nothing is cached between calls.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

public class BallResultBean implements Serializable {

    private int uid;

    private String _id;

    /**
     * Kept as a JsonElement rather than a typed bean so the same field can take either shape.
     */
    private JsonElement bill;

    private long coins;

    private CombineDetailBean combine;

    private String createdAt;

    private DollBean doll;

    private int dollLevel;

    private int dollStatus;

    private int dollType;

    private int status;

    private int type;

    private JsonElement machine;

    private JsonElement order;

    private JsonElement user;
    /**
     * expiredAt is a long while createdAt is a string, so the two times cannot be compared
     * directly.
     */
    private long expiredAt;

    private long exchangeCoins;
    private long exchangeGems;

    /**
     * An object is parsed as a BillBean and its _id is taken; a primitive is read as the id
     * itself. Null, JsonNull or an array falls through to the empty string, so callers test for ""
     * rather than null.
     */
    public String getBillId() {
        String id = "";
        if (bill instanceof JsonObject) {
            Gson gson = new Gson();
            BillBean data = gson.fromJson(bill, BillBean.class);
            id = data.get_id();
        } else if (bill instanceof JsonPrimitive) {
            id = bill.getAsString();
        }
        return id;
    }

    public long getCoins() {
        return coins;
    }

    public CombineDetailBean getCombine() {
        return combine;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public DollBean getDoll() {
        return doll;
    }

    public int getDollLevel() {
        return dollLevel;
    }

    public int getDollStatus() {
        return dollStatus;
    }

    public int getDollType() {
        return dollType;
    }

    public long getExchangeCoins() {
        return exchangeCoins;
    }

    public long getExchangeGems() {
        return exchangeGems;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    /**
     * Follows the same object-or-primitive rule as getBillId, parsing through EggMachineBean;
     * getOrderId and getUserId below repeat it with OrderBean and UserBean.
     */
    public String getMachineId() {
        String id = "";
        if (machine instanceof JsonObject) {
            Gson gson = new Gson();
            EggMachineBean data = gson.fromJson(machine, EggMachineBean.class);
            id = data.get_id();
        } else if (machine instanceof JsonPrimitive) {
            id = machine.getAsString();
        }
        return id;
    }

    public String getOrderId() {
        String id = "";
        if (order instanceof JsonObject) {
            Gson gson = new Gson();
            OrderBean data = gson.fromJson(order, OrderBean.class);
            id = data.get_id();
        } else if (order instanceof JsonPrimitive) {
            id = order.getAsString();
        }
        return id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Maps -1 to AWARD, -2 to SYNTHETIZE and 1 to 5 to WHITE, RED, GRAY, GOLD and BLACK. Any other
     * code, including 0 (what Gson leaves when the key is missing), falls through to WHITE. For
     * example, type 4 yields GOLD and type 9 yields WHITE.
     */
    public EggMachineBean.EggType getType() {
        EggMachineBean.EggType type = EggMachineBean.EggType.WHITE;
        int typeInt = this.type;
        switch (typeInt) {
            case -1:
                type = EggMachineBean.EggType.AWARD;
                break;
            case -2:
                type = EggMachineBean.EggType.SYNTHETIZE;
                break;
            case 1:
                type = EggMachineBean.EggType.WHITE;
                break;
            case 2:
                type = EggMachineBean.EggType.RED;
                break;
            case 3:
                type = EggMachineBean.EggType.GRAY;
                break;
            case 4:
                type = EggMachineBean.EggType.GOLD;
                break;
            case 5:
                type = EggMachineBean.EggType.BLACK;
                break;
            default:
                break;
        }
        return type;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Returns null when user was sent as a bare id string; use getUserId to get the id in both
     * cases.
     */
    public UserBean getUser() {
        UserBean user = null;
        if (this.user instanceof JsonObject) {
            Gson gson = new Gson();
            user = gson.fromJson(this.user, UserBean.class);
        }
        return user;
    }

    public String getUserId() {
        String id = "";
        if (user instanceof JsonObject) {
            Gson gson = new Gson();
            UserBean data = gson.fromJson(user, UserBean.class);
            id = data.get_id();
        } else if (user instanceof JsonPrimitive) {
            id = user.getAsString();
        }
        return id;
    }

    public String get_id() {
        return _id;
    }

}
