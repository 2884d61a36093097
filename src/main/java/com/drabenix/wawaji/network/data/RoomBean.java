/*
 * Carries one room's data: machine settings, the stream endpoints in rtmp, rtmpOn and rtmpTop,
 * nested icon, center, game and doll data, and user lists. Most fields have only getters that
 * return them as stored, and a few setters exist for values that change after load. A handful of
 * methods interpret raw values rather than just returning them: isSupportOnline and getRtmpOn look
 * at rtmpOn, getRatioType parses resolution through getResolutionValue, and RtmpBean.getPullurl
 * hands its URL to StreamUrlChecker before returning it. Every nested type is Serializable too, so
 * a room can be passed whole through Java serialization.
 */
package com.drabenix.wawaji.network.data;

import android.text.TextUtils;

import com.drabenix.wawaji.widget.StreamUrlChecker;

import java.io.Serializable;
import java.util.List;

public class RoomBean implements Serializable {

    private String _id;
    private int uid;
    private String name;
    private int price;
    private int machtype;
    private int grabtime;
    private String resolution;
    private int grabcount;
    private UserBean grabuser;
    private String hostname;
    private String domain;
    private int status;
    private int type;
    private int vip;
    /**
     * Stays 0 by default, which monsterEnable treats as unsupported.
     */
    private int monster; // 1表示支持怪兽模式
    private String remark;
    private double gems;
    private int occupyable;
    private NewBajiRoomBean occupied;
    private GameBean game;
    private int usercount;
    private int dollcount;

    private int maintained;

    /**
     * True only when rtmpOn is non-null and both its name and ip are non-empty. It reads the field
     * directly because getRtmpOn never returns null and would hide a missing stream.
     */
    public boolean isSupportOnline() {
        return rtmpOn != null && !TextUtils.isEmpty(rtmpOn.name) && !TextUtils.isEmpty(rtmpOn.ip);
    }

    private String converimg; // 封面
    private RtmpBean rtmp;
    private RtmpOnBean rtmpOn;
    private RtmpTopBean rtmpTop;
    private String shadowimg; // 背景
    private long shadowtime;

    private int jp;

    /**
     * Only the exact value 1 counts as supported, so the default 0 and any other number mean no.
     */
    public boolean isSupportJp() {
        return jp == 1;
    }

    private int group_idle;
    private int group_total;

    public int getGroup_idle() {
        return group_idle;
    }

    public int getGroup_total() {
        return group_total;
    }

    public void setGroup_idle(int group_idle) {
        this.group_idle = group_idle;
    }

    public void setGroup_total(int group_total) {
        this.group_total = group_total;
    }

    public void setMachtype(int machtype) {
        this.machtype = machtype;
    }

    public void setOccupied(NewBajiRoomBean occupied) {
        this.occupied = occupied;
    }

    public void setOccupyable(int occupyable) {
        this.occupyable = occupyable;
    }

    /**
     * pkRule is typed Object, so it is stored as given and callers must cast it themselves.
     */
    public void setPkRule(Object pkRule) {
        this.pkRule = pkRule;
    }

    private String ip;
    private String mac;
    private String routerip;
    private String frpport;
    private String websocket;
    private long livetime;
    private Object pkRule;

    private List<String> thumburls;

    private DollBean doll;

    private CenterBean center;

    private IconsBean icons;

    private List<UserBean> users;

    public void setDoll(DollBean doll) {
        this.doll = doll;
    }

    public static class IconsBean implements Serializable {

        private String lt;
        private String lb;
        private String rt;
        private String rb;
        private String fg;
        private String price;

        public String getFg() {
            return fg;
        }

        public String getLb() {
            return lb;
        }

        public String getLt() {
            return lt;
        }

        public String getPrice() {
            return price;
        }

        public String getRb() {
            return rb;
        }

        public String getRt() {
            return rt;
        }
    }

    public static class CenterBean implements Serializable {

        private float x;
        private float y;

        public CenterBean() {
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /**
     * Game parameters. getCoords returns the stored array itself, so a caller that writes into it
     * changes this bean.
     */
    public static class GameBean implements Serializable {
        private float[] coords;
        private int count;
        private int players;
        private float rate;
        private int auto_drop_count;

        public int getAuto_drop_count() {
            return auto_drop_count;
        }

        public float[] getCoords() {
            return coords;
        }

        public int getCount() {
            return count;
        }

        public float getRate() {
            return rate;
        }

    }

    public static class RtmpBean implements Serializable {
        private String pullurl;
        private String pushurl;

        /**
         * Passes the URL to StreamUrlChecker.check and then returns the stored field, not anything
         * produced by the check. Setting a new value through setPullurl takes effect on the next
         * call.
         */
        public String getPullurl() {
            String url = pullurl;
            StreamUrlChecker.check(url);
            return url;
        }

        public void setPullurl(String pullurl) {
            this.pullurl = pullurl;
        }

        public String getPushurl() {
            return pushurl;
        }

        /**
         * 是否是webrtc流
         */
        public boolean isWebrtc() {
            return pullurl.startsWith("webrtc://") || pullurl.endsWith(".sdp");
        }
    }

    public static class RtmpOnBean implements Serializable {
        private String pullurl;
        private String pushurl;
        private String ip;
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public String getName() {
            return name;
        }

        public String getPullurl() {
            return pullurl;
        }

        public String getPushurl() {
            return pushurl;
        }
    }

    /**
     * Inherits the pull and push URLs, the check in getPullurl and isWebrtc from RtmpBean, and
     * adds only a rotation flag.
     */
    public static class RtmpTopBean extends RtmpBean {
        private boolean rotation;

        public boolean isRotation() {
            return rotation;
        }
    }

    private int proxy;

    public int getBonusable() {
        return bonusable;
    }

    public CenterBean getCenter() {
        return center;
    }

    public String getConverimg() {
        return converimg;
    }

    public DollBean getDoll() {
        return doll;
    }

    public int getDollcount() {
        return dollcount;
    }

    public String getDomain() {
        return domain;
    }

    public String getFrpport() {
        return frpport;
    }

    public GameBean getGame() {
        return game;
    }

    public double getGems() {
        return gems;
    }

    public int getGoalcoins() {
        return goalcoins;
    }

    public int getGrabcount() {
        return grabcount;
    }

    public int getGrabtime() {
        return grabtime;
    }

    public UserBean getGrabuser() {
        return grabuser;
    }

    public String getHostname() {
        return hostname;
    }

    public IconsBean getIcons() {
        return icons;
    }

    public String getIp() {
        return ip;
    }

    public long getLivetime() {
        return livetime;
    }

    public String getMac() {
        return mac;
    }

    public int getMachtype() {
        return machtype;
    }

    public int getMaintained() {
        return maintained;
    }

    public int getMonster() {
        return monster;
    }

    public String getName() {
        return name;
    }

    public NewBajiRoomBean getOccupied() {
        return occupied;
    }

    public int getOccupyable() {
        return occupyable;
    }

    public Object getPkRule() {
        return pkRule;
    }

    public int getPrice() {
        return price;
    }

    public int getProxy() {
        return proxy;
    }


    /**
     * 返回现在的比例类型
     */
    public int getRatioType() {
        // Falls back to the 3:4 type whenever the resolution can't be read.
        int[] resolutionValue = getResolutionValue();
        if (resolutionValue == null || resolutionValue.length != 2) {
            return ROOM_TYPE_RATIO_34;
        }
        // Integer math scales the width to a height of 1280. For "720x1280" that is 720*1280/1280
        // = 720, and for "1080x1920" it is 1080*1280/1920 = 720, so both give 9:16. For "480x640"
        // it is 960, which gives 3:4.
        int value = resolutionValue[0] * 1280 / resolutionValue[1];
        if (value == 720) {
            return ROOM_TYPE_RATIO_916;
        }
        return ROOM_TYPE_RATIO_34;
    }

    /**
     * These are the only two values getRatioType returns.
     */
    public static final int ROOM_TYPE_RATIO_34 = 0;
    public static final int ROOM_TYPE_RATIO_916 = 1;

    public String getRemark() {
        return remark;
    }

    public String getResolution() {
        return resolution;
    }


    /**
     * Parses resolution in "WIDTHxHEIGHT" form, so "1280x720" gives {1280, 720}. An empty or null
     * string gives null.
     */
    public int[] getResolutionValue() {
        if (TextUtils.isEmpty(resolution)) {
            return null;
        }
        try {
            // The split is on a lowercase "x" only. "1280X720" yields a single part, the index
            // fails and the method returns null. Parts after the second are ignored, so "1x2x3"
            // gives {1, 2}.
            String[] split = resolution.split("x");
            return new int[]{Integer.valueOf(split[0]), Integer.valueOf(split[1])};
        } catch (Exception e) {
            return null;
        }
    }

    public static final int PROXY_TPYE_COMMON = 0;
    public static final int PROXY_TYPE_DAIZHUA = 1;

    public String getRouterip() {
        return routerip;
    }

    public RtmpBean getRtmp() {
        return rtmp;
    }

    /**
     * Never returns null: when rtmpOn is absent, each call builds a new empty RtmpOnBean with null
     * strings and id 0. That object is not stored, so changes made to it are lost.
     */
    public RtmpOnBean getRtmpOn() {
        return rtmpOn == null ? new RtmpOnBean() : rtmpOn;
    }

    public RtmpTopBean getRtmpTop() {
        return rtmpTop;
    }

    public String getShadowimg() {
        return shadowimg;
    }

    public long getShadowtime() {
        return shadowtime;
    }

    public int getStatus() {
        return status;
    }

    public int getSubtype() {
        return subtype;
    }

    public List<String> getThumburls() {
        return thumburls;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public int getUsercount() {
        return usercount;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public int getVip() {
        return vip;
    }

    public String getWebsocket() {
        return websocket;
    }

    public String get_id() {
        return _id;
    }

    public boolean monsterEnable() {
        return monster == 1;
    }

    public void setGrabuser(UserBean grabuser) {
        this.grabuser = grabuser;
    }

    public void setRtmp(RtmpBean rtmp) {
        this.rtmp = rtmp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the list reference itself and returns this, so calls can be chained.
     */
    public RoomBean setUsers(List<UserBean> users) {
        this.users = users;
        return this;
    }

    /**
     * Returns this for chaining, like setUsers.
     */
    public RoomBean set_id(String _id) {
        this._id = _id;
        return this;
    }


    /**
     * These are declared last but are read by getGoalcoins, getSubtype and getBonusable above.
     */
    private int goalcoins;
    private int subtype;
    private int bonusable;

}
