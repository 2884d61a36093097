/*
 * Holds one message of a JSON protocol as a flat set of nullable fields, each bound by Gson to a
 * short wire key rather than to its Java name. Incoming text goes through fromJson into the
 * fields. Outgoing messages are built by chaining setters, which each return the same bean, and
 * then toJson writes the fields in a fresh random key order. toString gives a multi-line log view
 * of many of the non-null fields, and it turns action, event and option codes into names through
 * ProtocolNames. Three nested types carry nested objects: the player entries of a list, the
 * grabbing user, and PK scoreboard rows that can also travel through an Android Parcel.
 */
package com.drabenix.wawaji.network.protocal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 交互数据实体类
 */
public class MessageBean {

    /**
     * Wire key "1". Like every field here, it is a boxed type, so a message without this key
     * leaves it null. toString prints it through ProtocolNames.actionName rather than as a raw
     * number.
     */
    @SerializedName("1")
    public Integer action;

    @SerializedName("2")
    public Integer event;

    /**
     * Stored as Long, but setOption takes an int and widens it, so builders cannot set values
     * outside the int range.
     */
    @SerializedName("3")
    public Long option;

    @SerializedName("4")
    public Integer version;

    @SerializedName("5")
    public Long timestamp;

    /**
     * Set with setSign. toString prints it inside single quotes.
     */
    @SerializedName("6")
    public String sign;

    @SerializedName("7")
    public Integer actionFrom;

    @SerializedName("8")
    public Integer count;

    /**
     * Wire key "b" is a separate key from "b1" (billId) and "b2" (extraText). Gson matches keys
     * exactly, so these fields never share a value.
     */
    @SerializedName("b")
    public Integer status;

    @SerializedName("e")
    public Integer countDown;

    /** user id */
    @SerializedName("u1")
    public String userId;

    /** KEY_USER_NAME */
    @SerializedName("u3")
    public String userName;

    /** KEY_USER_AVATAR */
    @SerializedName("u4")
    public String userAvatar;

    /** KEY_USER_TOKEN */
    @SerializedName("u5")
    public String userToken;

    @SerializedName("q")
    public String message;

    @SerializedName("A")
    public Long timeout;

    @SerializedName("S")
    public Integer score;

    @SerializedName("G")
    public Integer on;

    /**
     * Gson builds this list from a JSON array of objects. Each entry follows the MsgUserBean key
     * mapping, and the list stays null when key "P" is absent.
     */
    @SerializedName("P")
    public ArrayList<MsgUserBean> players;

    @SerializedName("V")
    public Integer rate;

    @SerializedName("W")
    public Integer type;

    @SerializedName("X")
    public String name;

    @SerializedName("Y")
    public Integer radix;

    @SerializedName("Z")
    public Integer soul;

    /**
     * Key "13" is distinct from "1" (action). The names are matched as whole strings, not by
     * prefix.
     */
    @SerializedName("13")
    public Integer total;

    @SerializedName("11")
    public String icon;

    @SerializedName("12")
    public Integer old;

    @SerializedName("15")
    public Double blockTime;

    @SerializedName("z")
    public Integer duration;

    @SerializedName("18")
    public String detectId;

    @SerializedName("19")
    public Integer mode;

    @SerializedName("1a")
    public String thumb;

    @SerializedName("c")
    public Integer result;

    @SerializedName("m")
    public Integer winCoins;

    /** 抓取的用户*/
    @SerializedName("w")
    public UserInfo grabUser;

    /**
     * Key "ua" is read as a Long here. Inside a grabUser object the same key fills
     * UserInfo.userTime, which is an Integer.
     */
    @SerializedName("ua")
    public Long userOnTime;

    @SerializedName("r1")
    public String roomId;

    @SerializedName("r3")
    public Integer roomType;

    /** 房间子分类  */
    @SerializedName("r4")
    public Integer roomSubtype;

    /** 房间机器维护标志  */
    @SerializedName("r7")
    public Integer roomMaintained;

    /**
     * Key "c2" also appears in MsgUserBean and PKScoreboard. Each type reads it only from its own
     * JSON object level.
     */
    @SerializedName("c2")
    public Integer gamePos;

    @SerializedName("c3")
    public Float gameRate;

    /** 游戏机器维护标志 */
    @SerializedName("c4")
    public Integer gameMaintained;

    /**
     * The JSON array under "c5" becomes a list of boxed integers. An element that is JSON null
     * stays a null entry.
     */
    @SerializedName("c5")
    public ArrayList<Integer> gameEps;

    /** 游戏号 */
    @SerializedName("c1")
    public String gameId;

    @SerializedName("c7")
    public String gameCode;

    @SerializedName("Q")
    public Integer extraMark;

    @SerializedName("t4")
    public String extraLabel;

    /**
     * Written by setPkStatus. That setter's parameter is named status, but it does not touch the
     * "b" status field.
     */
    @SerializedName("t6")
    public Integer pkStatus;

    /**
     * Key "t9" at the top level. PKScoreboard rows carry their own "t9" as scoreNumber.
     */
    @SerializedName("t9")
    public Integer extraScore;

    /** PK积分榜列表 */
    @SerializedName("t8")
    public List<PKScoreboard> scoreboards;

    /** 自动模式 */
    @SerializedName("U")
    public Integer autoMode;

    /** 推送信息: 类型 */
    @SerializedName("n1")
    public Integer noticeType;

    /** 推送信息: 标题*/
    @SerializedName("n2")
    public String noticeTitle;

    /** 推送信息: 内容 */
    @SerializedName("n3")
    public String noticeContent;

    /** 推送信息: 连接 */
    @SerializedName("n4")
    public String noticeLink;

    /** 推送信息: 开始时间 */
    @SerializedName("n5")
    public Long noticeStartTime;

    /** 推送信息: 结束时间 */
    @SerializedName("n6")
    public Long noticeEndTime;

    /**
     * Not printed by toString, like the other notice, kick, settle, error, PK and extra fields
     * below.
     */
    @SerializedName("n0")
    public Integer noticeFlag;

    /** 踢出房间 */
    @SerializedName("r2")
    public String roomOut;

    @SerializedName("k1")
    public String kickInfo;

    /** 结算状态: 0 失败 */
    @SerializedName("s1")
    public Integer settleStatus;

    /** 结算结果: 0 结算失败, 其余 下分失败 */
    @SerializedName("f1")
    public Integer resultType;

    @SerializedName("e1")
    public String errorMsg;

    /** 等待时间 */
    @SerializedName("w1")
    public Long waitTime;

    /** 推送信息: 类型 (notice) */
    public Integer getNotice() {
        // Returns the same value as the noticeType field; it is an accessor, not a separate wire
        // field.
        return noticeType;
    }

    /** 推送信息: 结束时间 (noticeTime) */
    public Long getNoticeTime() {
        // Returns the end time (key "n6"), not the start time (key "n5").
        return noticeEndTime;
    }

    /** 用户vip */
    @SerializedName("u7")
    public Integer userVip;

    @SerializedName("u8")
    public Long userCoins;

    @SerializedName("u9")
    public Double userGems;

    /** 用户积分 */
    @SerializedName("u10")
    public Long userScore;

    @SerializedName("b1")
    public String billId;

    /** 游戏娃娃机ID */
    @SerializedName("d1")
    public String dollId;

    /** 游戏娃娃机NAME */
    @SerializedName("d3")
    public String dollName;

    /** 游戏抓取单号 */
    @SerializedName("g1")
    public String grabId;

    /**
     * None of the extra fields from here down are printed by toString. Inspect them directly when
     * debugging.
     */
    @SerializedName("t1")
    public Integer extraSlot;

    @SerializedName("t3")
    public Integer extraRank;

    @SerializedName("t2")
    public Integer extraTag;

    @SerializedName("b2")
    public String extraText;

    /**
     * Gson maps a JSON array under "t5" to this array. Its length is whatever the sender sent, and
     * it stays null when the key is missing.
     */
    @SerializedName("t5")
    public Integer[] extraList;

    @SerializedName("t7")
    public Integer extraLevel;

    @SerializedName("1d")
    public Integer extraFlag;

    @SerializedName("1e")
    public Integer extraCode;

    @SerializedName("o")
    public Integer extraValue;

    @SerializedName("x")
    public Long extraCount;

    @SerializedName("y")
    public Long extraStamp;

    @SerializedName("C")
    public Long extraTime;

    /**
     * 使用json字符串 - 解析为MessageBean
     * @param json json
     * @return MessageBean
     */
    public static MessageBean fromJson(String json) {
        // A new Gson is made on each call. Keys not mapped above are ignored, and mapped keys that
        // are missing stay null. A null argument returns null, and malformed text makes Gson throw
        // JsonSyntaxException.
        return new Gson().fromJson(json, MessageBean.class);
    }

    /**
     * Every setter in this class assigns one field and returns this, so a message can be built in
     * one chained expression before toJson.
     */
    public MessageBean setRoomSubtype(Integer roomSubtype) {
        this.roomSubtype = roomSubtype;
        return this;
    }

    public MessageBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MessageBean setOption(int option) {
        // Widening int to long keeps the value and its sign, so 5 becomes 5L and -1 becomes -1L.
        this.option = (long) option;
        return this;
    }

    public MessageBean setAction(Integer action) {
        this.action = action;
        return this;
    }

    public MessageBean setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public MessageBean setBillId(String billId) {
        this.billId = billId;
        return this;
    }

    /**
     * 将Bean转换为json, json字段顺序为随机
     * @return json
     */
    public String toJson() {
        // Gson drops null fields by default, so the tree built below holds only the
        // fields that were set. A bean with just action and roomId becomes a two-key object.
        Gson gson = new Gson();
        // Gson turns the bean into a JSON tree, so each key is one of the short wire names
        // from the annotations, not a Java field name.
        JsonObject srcMap = gson.toJsonTree(this).getAsJsonObject();
        // The entries are copied into a list because JsonObject's entry set cannot be shuffled in
        // place.
        List<Map.Entry<String, JsonElement>> entryList = new ArrayList<>(srcMap.entrySet());
        // A new Random is used on each call, so two calls on the same bean can give different key
        // orders. For example, action plus roomId may come out as "1" then "r1", or "r1" then "1".
        Collections.shuffle(entryList, new Random());
        // LinkedHashMap keeps the shuffled insertion order for serialisation. A HashMap would put
        // the keys back into hash order.
        Map<String, JsonElement> desMap = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : entryList) {
            desMap.put(entry.getKey(), entry.getValue());
        }
        // Gson writes the map in iteration order. Only the top level is shuffled: nested objects
        // such as grabUser or scoreboard rows keep the key order their own JsonElement already
        // has.
        return gson.toJson(desMap);
    }

    public MessageBean setActionFrom(Integer actionFrom) {
        this.actionFrom = actionFrom;
        return this;
    }

    public MessageBean setDollId(String dollId) {
        this.dollId = dollId;
        return this;
    }

    public MessageBean setAutoMode(Integer autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public MessageBean setDollName(String dollName) {
        this.dollName = dollName;
        return this;
    }

    public MessageBean setEvent(Integer event) {
        this.event = event;
        return this;
    }

    /**
     * 设置游戏抓取单号
     * @param grabId 抓取单号
     * @return MessageBean
     */
    public MessageBean setGrabId(String grabId) {
        this.grabId = grabId;
        return this;
    }

    public MessageBean setOn(Integer on) {
        this.on = on;
        return this;
    }

    /**
     * 设置用户房间号
     * @param roomId 用户房间号
     * @return MessageBean
     */
    public MessageBean setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public MessageBean setGamePos(Integer gamePos) {
        this.gamePos = gamePos;
        return this;
    }

    /**
     * The parameter named expect is stored in extraLabel (wire key "t4").
     */
    public MessageBean setExtraLabel(String expect) {
        this.extraLabel = expect;
        return this;
    }

    /**
     * Writes pkStatus (key "t6") and leaves the status field (key "b") unchanged.
     */
    public MessageBean setPkStatus(Integer status) {
        this.pkStatus = status;
        return this;
    }

    /** 设置数字签名 */
    public MessageBean setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public MessageBean setExtraMark(Integer mark) {
        this.extraMark = mark;
        return this;
    }

    /** 设置用户头像 */
    public MessageBean setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    /** 设置游戏房间类型 */
    public MessageBean setRoomType(Integer roomType) {
        this.roomType = roomType;
        return this;
    }

    /** 设置用户昵称 */
    public MessageBean setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /** 设置用户VIP等级 */
    public MessageBean setUserVip(Integer userVip) {
        this.userVip = userVip;
        return this;
    }

    /** 设置用户Token */
    public MessageBean setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    /**
     * Alias that delegates to setUserToken, so both calls set the same "u5" key.
     */
    public MessageBean setToken(String token) {
        return setUserToken(token);
    }

    /** 设置版本号 */
    public MessageBean setVersion(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Builds one line per non-null field, each indented by two spaces. Id, name and token strings
     * are wrapped in single quotes. Any exception is caught, so logging a bean does not throw.
     */
    @Override
    public String toString() {
        try {
            StringBuilder builder = new StringBuilder("MessageBean{");
            if (null != action) {
                builder.append("\n").append("  KEY_ACTION=").append(ProtocolNames.actionName(action));
            }
            if (null != event) {
                builder.append("\n").append("  KEY_EVENT=").append(ProtocolNames.eventName(event));
            }
            if (null != option) {
                builder.append("\n");
                // TextUtils.isEmpty is true for both null and a zero-length string. When
                // optionName has no text for the code, the raw number is printed; for example, an
                // unnamed option 7 gives "KEY_OPTION=7".
                if (TextUtils.isEmpty(ProtocolNames.optionName(option))) {
                    builder.append("  KEY_OPTION=").append(option);
                } else {
                    builder.append("  KEY_OPTION=").append(ProtocolNames.optionName(option));
                }
            }
            if (null != version) {
                builder.append("\n").append("  KEY_VERSION=").append(version);
            }
            if (null != gameCode) {
                builder.append("\n").append("  KEY_GAME_CODE=").append(gameCode);
            }
            if (null != gameId) {
                builder.append("\n").append("  KEY_GAME_ID=").append(gameId);
            }
            if (null != timestamp) {
                builder.append("\n").append("  KEY_TIMESTAMP=").append(timestamp);
            }
            if (null != userOnTime) {
                builder.append("\n").append("  KEY_USER_ONTIME=").append(userOnTime);
            }
            if (null != sign) {
                builder.append("\n").append("  KEY_SIGN='").append(sign).append('\'');
            }
            if (null != actionFrom) {
                builder.append("\n").append("  KEY_ACTION_FROM=").append(actionFrom);
            }
            if (null != status) {
                builder.append("\n").append("  KEY_STATUS=").append(status);
            }
            if (null != countDown) {
                builder.append("\n").append("  KEY_COUNT_DOWN=").append(countDown);
            }
            if (null != message) {
                builder.append("\n").append("  KEY_MESSAGE='").append(message).append('\'');
            }
            if (null != timeout) {
                builder.append("\n").append("  KEY_TIMEOUT=").append(timeout);
            }
            if (null != score) {
                builder.append("\n").append("  KEY_SCORE=").append(score);
            }
            if (null != on) {
                builder.append("\n").append("  KEY_ON=").append(on);
            }
            if (null != players) {
                // ArrayList.toString calls each MsgUserBean.toString, which produces
                // "[MsgUserBean{...}, MsgUserBean{...}]".
                builder.append("\n").append("  KEY_PLAYERS=").append(players);
            }
            if (null != userId) {
                builder.append("\n").append("  KEY_USER_ID='").append(userId).append('\'');
            }
            if (null != userName) {
                builder.append("\n").append("  KEY_USER_NAME='").append(userName).append('\'');
            }
            if (null != userAvatar) {
                builder.append("\n").append("  KEY_USER_AVATAR='").append(userAvatar).append('\'');
            }
            if (null != userToken) {
                builder.append("\n").append("  KEY_USER_TOKEN='").append(userToken).append('\'');
            }
            if (null != userVip) {
                builder.append("\n").append("  KEY_USER_VIP=").append(userVip);
            }
            if (null != userCoins) {
                builder.append("\n").append("  KEY_USER_COINS=").append(userCoins);
            }
            if (null != userGems) {
                builder.append("\n").append("  KEY_USER_GEMS=").append(userGems);
            }
            if (null != userScore) {
                builder.append("\n").append("  KEY_USER_SCORE=").append(userScore);
            }
            if (null != roomId) {
                builder.append("\n").append("  KEY_ROOM_ID='").append(roomId).append('\'');
            }
            if (null != roomType) {
                builder.append("\n").append("  KEY_ROOM_TYPE=").append(roomType);
            }
            if (null != roomSubtype) {
                builder.append("\n").append("  KEY_ROOM_SUBTYPE=").append(roomSubtype);
            }
            if (null != roomMaintained) {
                builder.append("\n").append("  KEY_ROOM_MAINTAINED=").append(roomMaintained);
            }
            if (null != dollId) {
                builder.append("\n").append("  KEY_DOLL_ID='").append(dollId).append('\'');
            }
            if (null != dollName) {
                builder.append("\n").append("  KEY_DOLL_NAME='").append(dollName).append('\'');
            }
            if (null != grabId) {
                builder.append("\n").append("  KEY_GRAB_ID='").append(grabId).append('\'');
            }
            if (null != billId) {
                builder.append("\n").append("  KEY_BILL_ID='").append(billId).append('\'');
            }
            if (null != gamePos) {
                builder.append("\n").append("  KEY_GAME_POS=").append(gamePos);
            }
            if (null != gameRate) {
                builder.append("\n").append("  KEY_GAME_RATE=").append(gameRate);
            }
            if (null != gameMaintained) {
                builder.append("\n").append("  KEY_GAME_MAINTAINED=").append(gameMaintained);
            }
            if (null != gameEps) {
                builder.append("\n").append("  KEY_GAME_EPS=").append(gameEps);
            }
            if (null != autoMode) {
                builder.append("\n").append("  KEY_AUTO_MODE=").append(autoMode);
            }
            // The notice fields use lowercase labels instead of the KEY_ style, and their text is
            // not quoted.
            if (null != noticeType) {
                builder.append("\n").append("  notice_type=").append(noticeType);
            }
            if (null != noticeTitle) {
                builder.append("\n").append("  notice_title=").append(noticeTitle);
            }
            if (null != noticeContent) {
                builder.append("\n").append("  notice_content=").append(noticeContent);
            }
            if (null != noticeLink) {
                builder.append("\n").append("  notice_link=").append(noticeLink);
            }
            if (null != noticeStartTime) {
                builder.append("\n").append("  notice_startTime=").append(noticeStartTime);
            }
            if (null != noticeEndTime) {
                builder.append("\n").append("  notice_endTime=").append(noticeEndTime);
            }
            if (null != result) {
                builder.append("\n").append("  KEY_RESULT=").append(result);
            }
            if (null != rate) {
                builder.append("\n").append("  KEY_RATE=").append(rate);
            }
            if (null != type) {
                builder.append("\n").append("  KEY_TYPE=").append(type);
            }
            if (null != name) {
                builder.append("\n").append("  KEY_NAME=").append(name);
            }
            if (null != radix) {
                builder.append("\n").append("  KEY_RADIX=").append(radix);
            }
            if (null != soul) {
                builder.append("\n").append("  KEY_SOUL=").append(soul);
            }
            if (null != total) {
                builder.append("\n").append("  KEY_TOTAL=").append(total);
            }
            if (null != count) {
                builder.append("\n").append("  KEY_COUNT=").append(count);
            }
            if (null != icon) {
                builder.append("\n").append("  KEY_ICON=").append(icon);
            }
            if (null != old) {
                builder.append("\n").append("  KEY_OLD=").append(old);
            }
            if (null != blockTime) {
                builder.append("\n").append("  KEY_BLOCK_TIME=").append(blockTime);
            }
            if (null != duration) {
                builder.append("\n").append("  KEY_DURATION=").append(duration);
            }
            if (null != detectId) {
                builder.append("\n").append("  KEY_DETECT_ID=").append(detectId);
            }
            if (null != mode) {
                builder.append("\n").append("  KEY_MODE=").append(mode);
            }
            if (null != thumb) {
                builder.append("\n").append("  KEY_THUMB=").append(thumb);
            }
            if (null != winCoins) {
                builder.append("\n").append("  KEY_WIN_COINS=").append(winCoins);
            }
            if (null != grabUser) {
                // UserInfo does not override toString, so this appends Object's default
                // class-name-and-hash form, not the user's fields.
                builder.append("\n").append("  KEY_GRAB_USER=").append(grabUser);
            }
            // The closing brace goes on its own line, so an empty bean prints as "MessageBean{"
            // followed by a newline and "}".
            builder.append("\n");
            builder.append('}');
            return builder.toString();
        } catch (Exception e) {
            // After the stack trace, control falls through to the fixed text below instead of
            // returning a partial builder.
            e.printStackTrace();
        }
        return "MessageBean cast to String failed";
    }

    //用户信息
    public static class MsgUserBean {
        /** 用户ID */
        @SerializedName("u1")
        public String userId;

        /** 用户头像 */
        @SerializedName("u4")
        public String avatar;

        /** 用户昵称 */
        @SerializedName("u3")
        public String nickname;

        /** 用户VIP等级 */
        @SerializedName("u7")
        public int vip;

        /** 用户等待时间 */
        @SerializedName("u")
        public long waitTime;

        /** 游戏位置 */
        @SerializedName("c2")
        public int gamePos;

        /** 倒计时时间 */
        @SerializedName("e")
        public Integer countDown;

        /**
         * vip, waitTime and gamePos are primitives, so a player object missing those keys prints
         * 0. countDown is boxed and prints "null" when absent. userId is labelled "_id" here.
         */
        @Override
        public String toString() {
            return "MsgUserBean{" +
                    "_id='" + userId + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", vip=" + vip +
                    ", user_waittime=" + waitTime +
                    ", gamePos=" + gamePos +
                    ", KEY_COUNT_DOWN=" + countDown +
                    '}';
        }
    }

    // 抓取用户
    public static class UserInfo {
        /** 用户ID */
        @SerializedName("u1")
        private String userId;

        /** 用户头像 */
        @SerializedName("u4")
        private String avatar;

        /** 用户昵称 */
        @SerializedName("u3")
        private String userName;

        /** 用户VIP等级 */
        @SerializedName("u7")
        private Integer vip;

        /**
         * Gson fills these private fields by reflection. Only avatar, userId and vip have getters,
         * so userTime, extraBonus and userPoints cannot be read from outside this class.
         */
        @SerializedName("ua")
        private Integer userTime;

        @SerializedName("ub")
        private Integer extraBonus;

        @SerializedName("uc")
        private Integer userPoints;

        /**
         * Returns null when the grabbed-user object had no "u4" key.
         */
        public String getAvatar() {
            return avatar;
        }

        public String getUserId() {
            return userId;
        }

        public Integer getVip() {
            return vip;
        }
    }

    //PK积分榜
    public static class PKScoreboard implements Parcelable {
        /** 用户ID */
        @SerializedName("u1")
        public String userId;

        /**
         * Key "t3" inside a scoreboard row. At the top level the same key fills extraRank.
         */
        @SerializedName("t3")
        public Integer pkType;

        @SerializedName("c2")
        public Integer gamePos;

        /**
         * Key "t9" inside a row. It is the first value written to and read from a Parcel.
         */
        @SerializedName("t9")
        public Integer scoreNumber;

        /**
         * Android finds this public static field by name to rebuild rows from a Parcel. newArray
         * lets it size typed arrays for lists of rows.
         */
        public static final Creator<PKScoreboard> CREATOR = new Creator<PKScoreboard>() {
            @Override
            public PKScoreboard createFromParcel(Parcel in) {
                return new PKScoreboard(in);
            }

            @Override
            public PKScoreboard[] newArray(int size) {
                return new PKScoreboard[size];
            }
        };

        /**
         * The reads must match writeToParcel in the same order: scoreNumber, pkType and gamePos,
         * each after a presence byte, then userId. For example, score 12, no type and position 3
         * are read as 1,12 then 0 then 1,3, then the string. Reordering one side alone would shift
         * every later value.
         */
        protected PKScoreboard(Parcel in) {
            if (in.readByte() == 0) {
                scoreNumber = null;
            } else {
                scoreNumber = in.readInt();
            }
            if (in.readByte() == 0) {
                pkType = null;
            } else {
                pkType = in.readInt();
            }
            if (in.readByte() == 0) {
                gamePos = null;
            } else {
                gamePos = in.readInt();
            }
            userId = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because a row holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A presence byte comes before each boxed value because Parcel.writeInt takes a
            // primitive. Unboxing a null Integer would throw NullPointerException, so a null is
            // written as byte 0 with no int after it.
            if (scoreNumber == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(scoreNumber);
            }
            if (pkType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(pkType);
            }
            if (gamePos == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(gamePos);
            }
            // Parcel.writeString accepts null, and readString then returns null, so userId needs
            // no presence byte.
            dest.writeString(userId);
        }
    }
}
