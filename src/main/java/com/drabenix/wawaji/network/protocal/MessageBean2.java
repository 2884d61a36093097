/*
 * Carries one room-protocol message as a flat object that Gson maps to and from JSON using short
 * keys, such as "1" for the action and "u1" for the user id. A message comes in through fromJson,
 * or is built by chaining the setters, each of which returns the same instance, and then goes out
 * as text through toJson. Every top-level field is a wrapper type, so a key missing from the JSON
 * leaves its field null. Gson skips nulls by default when writing, so a built message carries only
 * the fields that were set. The nested beans hold the user and goal records that some messages
 * embed. toString prints a readable dump that uses ProtocolNames to name the action, event and
 * option codes.
 */
package com.drabenix.wawaji.network.protocal;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageBean2 {
    /**
     * The first six keys are numbered; action, event and option hold the raw codes that toString
     * turns into names through ProtocolNames.
     */
    @SerializedName("1")
    public Integer action;
    @SerializedName("2")
    public Integer event;
    @SerializedName("3")
    public Integer option;
    @SerializedName("4")
    public Integer version;
    @SerializedName("5")
    public Long timestamp;
    @SerializedName("6")
    public String sign;

    @SerializedName("7")
    public Integer actionFrom;
    @SerializedName("b")
    public Integer status;
    @SerializedName("e")
    public Integer countDown;
    @SerializedName("o")
    public Integer code;
    @SerializedName("q")
    public String message;

    @SerializedName("A")
    public Long timeout;
    @SerializedName("S")
    public Integer score;

    /**
     * Gson fills an ArrayList<Object> with its own generic types, so JSON numbers arrive as Double
     * and JSON objects as maps, not as any bean class of this file.
     */
    @SerializedName("P")
    public ArrayList<Object> players;

    // user
    @SerializedName("u1")
    public String userId;
    @SerializedName("u3")
    public String userName;
    @SerializedName("u4")
    public String userAvatar;
    @SerializedName("u5")
    public String userToken;
    @SerializedName("u7")
    public Integer userVip;
    @SerializedName("u8")
    public Long userCoins;

    // room
    @SerializedName("r1")
    public String roomId;
    @SerializedName("r3")
    public Integer roomType;
    @SerializedName("r4")
    public Integer roomSubtype;
    @SerializedName("r7")
    public Integer roomMaintained;

    @SerializedName("d1")
    public String dollId;
    @SerializedName("d3")
    public String dollName;

    @SerializedName("g1")
    public String grabId;

    @SerializedName("b1")
    public String billId;

    @SerializedName("c2")
    public Integer gamePos;
    @SerializedName("c3")
    public Float gameRate;
    @SerializedName("c4")
    public Integer gameMaintained;
    @SerializedName("c5")
    public ArrayList<Integer> gameEps;
    @SerializedName("U")
    public Integer autoMode;

    @SerializedName("c")
    public Integer result;
    @SerializedName("u")
    public Integer waitTime;
    /**
     * An embedded object under key "v"; its inner keys reuse the top-level user keys u1, u3, u4
     * and u7, and add ua, ub and uc.
     */
    @SerializedName("v")
    public HoldingUserBean holdingUser;
    /** wait and retain times of the holding user, for the one waiting */
    @SerializedName("v1")
    public HoldTimes holdingUserTimes;
    /** seconds of the tip countdown */
    @SerializedName("h1")
    public Integer holdTime;
    /** claw move: direction, pressed (0) or released (1), and the doll aimed at */
    @SerializedName("k1")
    public Integer operation;
    @SerializedName("k2")
    public Integer operationState;
    @SerializedName("d2")
    public String targetDollId;
    /** a key-value notice of the room */
    @SerializedName("k3")
    public String key;
    @SerializedName("k4")
    public Integer state;
    /**
     * Uses the same inner keys as holdingUser but is read into its own class, GrabUserBean, under
     * key "w".
     */
    @SerializedName("w")
    public GrabUserBean grabUser;
    @SerializedName("e1")
    public Integer retain;
    @SerializedName("e2")
    public Integer retainTime;
    @SerializedName("f1")
    public Integer resultType;
    @SerializedName("o1")
    public GoalBean goal;
    @SerializedName("n0")
    public Integer reservedN0;
    @SerializedName("n1")
    public Integer reservedN1;
    @SerializedName("n2")
    public String reservedN2;
    @SerializedName("n3")
    public String reservedN3;
    @SerializedName("n4")
    public String reservedN4;
    @SerializedName("n5")
    public Long reservedN5;
    @SerializedName("n6")
    public Long reservedN6;


    /**
     * All fields are boxed, so an inner key missing from the JSON stays null rather than zero.
     */
    public static class HoldingUserBean {
        @SerializedName("u1")
        public String userId;
        @SerializedName("u3")
        public String userName;
        @SerializedName("u4")
        public String userAvatar;
        @SerializedName("u7")
        public String userVip;
        @SerializedName("ua")
        public Long userOntime;
        @SerializedName("ub")
        public Long waitTime;
        @SerializedName("uc")
        public Long retainTime;

        @Override
        public String toString() {
            // Every value goes through string concatenation, so a null field prints inside quotes
            // as text, e.g. user_vip='null'.
            return "HoldingUserBean{" +
                    "user_id='" + userId + '\'' +
                    ", user_name='" + userName + '\'' +
                    ", user_avatar='" + userAvatar + '\'' +
                    ", user_vip='" + userVip + '\'' +
                    ", user_ontime='" + userOntime + '\'' +
                    ", user_waittime='" + waitTime + '\'' +
                    ", user_retaintime='" + retainTime + '\'' +
                    '}';
        }
    }

    /**
     * How long (ms) the one waiting still waits, and how long the holding user may retain.
     */
    public static class HoldTimes {
        /**
         * These are primitive longs, unlike the Long fields of the user beans, so a missing "ub"
         * or "uc" key reads as 0 and an absent value looks the same as zero.
         */
        @SerializedName("ub")
        public long waitTime;
        @SerializedName("uc")
        public long retainTime;
    }

    /**
     * Matches HoldingUserBean key for key and type for type; Gson decides which class to use from
     * the outer key, "v" or "w", not from the contents.
     */
    public static class GrabUserBean {
        @SerializedName("u1")
        public String userId;
        @SerializedName("u3")
        public String userName;
        @SerializedName("u4")
        public String userAvatar;
        @SerializedName("u7")
        public String userVip;
        @SerializedName("ua")
        public Long userOntime;
        @SerializedName("ub")
        public Long waitTime;
        @SerializedName("uc")
        public Long retainTime;

        @Override
        public String toString() {
            return "GrabUserBean{" +
                    "user_id='" + userId + '\'' +
                    ", user_name='" + userName + '\'' +
                    ", user_avatar='" + userAvatar + '\'' +
                    ", user_vip='" + userVip + '\'' +
                    ", user_ontime='" + userOntime + '\'' +
                    ", user_waittime='" + waitTime + '\'' +
                    ", user_retaintime='" + retainTime + '\'' +
                    '}';
        }
    }

    /**
     * The keys M, O and L are uppercase, and Gson matches keys by case, so they do not collide
     * with the lowercase keys elsewhere; max and progress stay null when absent.
     */
    public static class GoalBean {
        @SerializedName("u1")
        public String userId;
        @SerializedName("r1")
        public String roomId;
        @SerializedName("M")
        public Integer max;
        @SerializedName("O")
        public Integer progress;
        @SerializedName("L")
        public String rule;

        @Override
        public String toString() {
            return "GoalBean{" +
                    "user_id='" + userId + '\'' +
                    ", room_id='" + roomId + '\'' +
                    ", max='" + max + '\'' +
                    ", progress='" + progress + '\'' +
                    ", rule='" + rule + '\'' +
                    '}';
        }
    }

    /**
     * Creates a new Gson on each call; malformed JSON makes Gson throw JsonSyntaxException, and
     * null or empty input returns null rather than a bean.
     */
    public static MessageBean2 fromJson(String json) {
        return new Gson().fromJson(json, MessageBean2.class);
    }

    /**
     * Each setter returns this, so a message is built in one chain, e.g. new
     * MessageBean2().setAction(0x21).setRoomId(id).toJson().
     */
    public MessageBean2 setAction(Integer action) {
        this.action = action;
        return this;
    }

    public MessageBean2 setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public MessageBean2 setDollId(String dollId) {
        this.dollId = dollId;
        return this;
    }

    public MessageBean2 setOperation(Integer operation) {
        this.operation = operation;
        return this;
    }

    public MessageBean2 setOperationState(Integer operationState) {
        this.operationState = operationState;
        return this;
    }

    public MessageBean2 setTargetDollId(String targetDollId) {
        this.targetDollId = targetDollId;
        return this;
    }

    /**
     * Only non-null fields are written, because a default Gson omits nulls; e.g. a bean with only
     * action 0x21 and roomId "r" serializes as {"1":33,"r1":"r"}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public MessageBean2 setActionFrom(Integer actionFrom) {
        this.actionFrom = actionFrom;
        return this;
    }

    public MessageBean2 setDollName(String dollName) {
        this.dollName = dollName;
        return this;
    }

    public MessageBean2 setEvent(Integer event) {
        this.event = event;
        return this;
    }

    public MessageBean2 setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public MessageBean2 setOption(Integer option) {
        this.option = option;
        return this;
    }

    public MessageBean2 setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public MessageBean2 setUserVip(Integer userVip) {
        this.userVip = userVip;
        return this;
    }

    public MessageBean2 setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MessageBean2 setRoomType(Integer roomType) {
        this.roomType = roomType;
        return this;
    }

    public MessageBean2 setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public MessageBean2 setVersion(Integer version) {
        this.version = version;
        return this;
    }

    public MessageBean2 setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public MessageBean2 setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    /**
     * Each non-null field checked below becomes one indented line, with strings in single quotes
     * and numbers bare; action 0x21 prints as KEY_ACTION=ACTION_USER_IN, and a code with no name
     * prints as an empty value.
     */
    @Override
    public String toString() {
        try {
            StringBuilder sb = new StringBuilder("MessageBean{");
            if (action != null) {
                sb.append("\n  KEY_ACTION=").append(ProtocolNames.actionName(action));
            }
            if (event != null) {
                sb.append("\n  KEY_EVENT=").append(ProtocolNames.eventName(event));
            }
            if (option != null) {
                // option is an Integer, so the Integer overload of optionName is chosen here.
                sb.append("\n  KEY_OPTION=").append(ProtocolNames.optionName(option));
            }
            if (version != null) {
                sb.append("\n  KEY_VERSION=").append(version);
            }
            if (timestamp != null) {
                sb.append("\n  KEY_TIMESTAMP=").append(timestamp);
            }
            if (this.sign != null) {
                sb.append("\n  KEY_SIGN='").append(sign).append('\'');
            }

            if (actionFrom != null) {
                sb.append("\n  KEY_ACTION_FROM=").append(actionFrom);
            }
            if (status != null) {
                sb.append("\n  KEY_STATUS=").append(status);
            }
            if (countDown != null) {
                sb.append("\n  KEY_COUNT_DOWN=").append(countDown);
            }
            if (this.message != null) {
                sb.append("\n  KEY_MESSAGE='").append(message).append('\'');
            }
            if (timeout != null) {
                sb.append("\n  KEY_TIMEOUT=").append(timeout);
            }
            if (score != null) {
                sb.append("\n  KEY_SCORE=").append(score);
            }

            if (players != null) {
                sb.append("\n  KEY_PLAYERS=").append(players);
            }

            // user
            if (this.userId != null) {
                sb.append("\n  KEY_USER_ID='").append(userId).append('\'');
            }
            if (this.userName != null) {
                sb.append("\n  KEY_USER_NAME='").append(userName).append('\'');
            }
            if (this.userAvatar != null) {
                sb.append("\n  KEY_USER_AVATAR='").append(userAvatar).append('\'');
            }
            if (this.userToken != null) {
                sb.append("\n  KEY_USER_TOKEN='").append(userToken).append('\'');
            }
            if (userVip != null) {
                sb.append("\n  KEY_USER_VIP=").append(userVip);
            }
            if (userCoins != null) {
                sb.append("\n  KEY_USER_COINS=").append(userCoins);
            }

            // room
            if (this.roomId != null) {
                sb.append("\n  KEY_ROOM_ID='").append(roomId).append('\'');
            }
            if (roomType != null) {
                sb.append("\n  KEY_ROOM_TYPE=").append(roomType);
            }
            if (roomSubtype != null) {
                sb.append("\n  KEY_ROOM_SUBTYPE=").append(roomSubtype);
            }
            if (roomMaintained != null) {
                sb.append("\n  KEY_ROOM_MAINTAINED=").append(roomMaintained);
            }

            if (this.dollId != null) {
                sb.append("\n  KEY_DOLL_ID='").append(dollId).append('\'');
            }
            if (this.dollName != null) {
                sb.append("\n  KEY_DOLL_NAME='").append(dollName).append('\'');
            }

            if (this.grabId != null) {
                sb.append("\n  KEY_GRAB_ID='").append(grabId).append('\'');
            }
            if (this.billId != null) {
                sb.append("\n  KEY_BILL_ID='").append(billId).append('\'');
            }

            if (gamePos != null) {
                sb.append("\n  KEY_GAME_POS=").append(gamePos);
            }
            if (gameRate != null) {
                sb.append("\n  KEY_GAME_RATE=").append(gameRate);
            }
            if (gameMaintained != null) {
                sb.append("\n  KEY_GAME_MAINTAINED=").append(gameMaintained);
            }
            if (gameEps != null) {
                sb.append("\n  KEY_GAME_EPS=").append(gameEps);
            }
            if (autoMode != null) {
                sb.append("\n  KEY_AUTO_MODE=").append(autoMode);
            }
            if (result != null) {
                sb.append("\n  KEY_RESULT=").append(result);
            }
            if (code != null) {
                sb.append("\n  KEY_CODE=").append(code);
            }

            if (waitTime != null) {
                sb.append("\n  KEY_WAIT_TIME=").append(waitTime);
            }
            if (holdingUser != null) {
                // The nested beans are printed through their own toString methods.
                sb.append("\n  KEY_HOLDING_USER=").append(holdingUser);
            }
            if (grabUser != null) {
                sb.append("\n  KEY_GRAB_USER=").append(grabUser);
            }
            if (retain != null) {
                sb.append("\n  KEY_RETAIN=").append(retain);
            }
            if (retainTime != null) {
                sb.append("\n  KEY_RETAIN_TIME=").append(retainTime);
            }
            if (goal != null) {
                sb.append("\n  KEY_GOAL=").append(goal);
            }
            if (resultType != null) {
                sb.append("\n  KEY_RESULT_TYPE=").append(resultType);
            }

            sb.append("\n").append('}');
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "MessageBean cast to String failed";
        }
    }
}
