/*
 * Mutable, serializable record of one occupation: its start and end times, duration in minutes and
 * seconds, price, coins, status, type and the room and user it refers to. The constructor sets
 * only status and user. Every other value stays zero or null until its setter is called, and each
 * getter returns the last value set.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class OccupyBean implements Serializable {

    /**
     * Coins is a long while price is an int, so the two ranges differ.
     */
    private long coins;
    private String createdAt;
    /**
     * startTime and endTime are longs, while minutes and seconds are separate ints; nothing here
     * keeps the duration consistent with the two times.
     */
    private long endTime;
    private int minutes;
    private int price;
    private String room;
    private int seconds;
    private long startTime;
    private int status;
    private int type;
    /**
     * uid is numeric while user is a string reference; they are stored independently.
     */
    private long uid;
    private String updatedAt;
    private String user;
    private String _id;

    /**
     * This is the only constructor, so code that creates an occupation directly must supply a
     * status and a user id string.
     */
    public OccupyBean(int status, String user) {
        this.status = status;
        this.user = user;
    }

    public long getCoins() {
        return coins;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getPrice() {
        return price;
    }

    public String getRoom() {
        return room;
    }

    public int getSeconds() {
        return seconds;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
