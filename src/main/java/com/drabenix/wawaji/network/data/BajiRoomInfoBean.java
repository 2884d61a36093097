/*
 * Mutable, serializable holder for one room's connection and status data, filled field by field
 * through its setters and read back through matching getters. Alongside its scalar values it nests
 * one DollBean and two separate OccupyBean records. Nothing is validated or derived, so each
 * getter returns exactly what was last set, or the Java default when nothing was.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class BajiRoomInfoBean implements Serializable {

    /**
     * Both time values are kept as strings, so any arithmetic on them needs parsing by the caller
     * first.
     */
    private String bajiProtectTime;

    private String bajiRemainTime;

    /**
     * DollBean and OccupyBean both implement Serializable as well, which Java serialization of
     * this whole object relies on.
     */
    private DollBean doll;

    private int encodetype;

    private String hostname;

    private String ip;

    private int maintained;

    private String name;

    /**
     * The occupied and occupy fields share a type but are independent; setting one leaves the
     * other untouched.
     */
    private OccupyBean occupied;

    private OccupyBean occupy;
    private String resolution;

    /**
     * The numeric uid and the string _id are separate identifiers with no link kept between them.
     */
    private int uid;

    private String _id;

    public String getBajiProtectTime() {
        return bajiProtectTime;
    }

    public String getBajiRemainTime() {
        return bajiRemainTime;
    }

    public DollBean getDoll() {
        return doll;
    }

    public int getEncodetype() {
        return encodetype;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIp() {
        return ip;
    }

    public int getMaintained() {
        return maintained;
    }

    public String getName() {
        return name;
    }

    public OccupyBean getOccupied() {
        return occupied;
    }

    public OccupyBean getOccupy() {
        return occupy;
    }

    public String getResolution() {
        return resolution;
    }

    public int getUid() {
        return uid;
    }

    public String get_id() {
        return _id;
    }

    public void setBajiProtectTime(String bajiProtectTime) {
        this.bajiProtectTime = bajiProtectTime;
    }

    public void setBajiRemainTime(String bajiRemainTime) {
        this.bajiRemainTime = bajiRemainTime;
    }

    public void setDoll(DollBean doll) {
        this.doll = doll;
    }

    public void setEncodetype(int encodetype) {
        this.encodetype = encodetype;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMaintained(int maintained) {
        this.maintained = maintained;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupied(OccupyBean occupied) {
        this.occupied = occupied;
    }

    public void setOccupy(OccupyBean occupy) {
        this.occupy = occupy;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
