/*
 * Defines the single message shape used both ways on the room WebSocket. It also carries user,
 * room, game, result, notice and battle fields, and each frame usually fills only some of them.
 * Gson maps each field to the short key in its @SerializedName rather than to the Java name.
 * toJson and fromJson are the only conversion paths, and GrabUser is the nested object under key
 * "w". toString and print exist for inspection.
 */
package com.drabenix.wawaji.websocket;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LotoWebSocketMessage {
    /**
     * The annotation strings are the wire keys. Renaming a Java field is harmless, but changing a
     * key breaks parsing of frames that use it. Keys are case-sensitive, so "U" and "u1", or "T"
     * and "t", are distinct.
     */
    @SerializedName("1")               /* 请求操作接口 */
    public Integer action;
    @SerializedName("2")
    public Integer event;                   /* 返回事件通知 */
    @SerializedName("3")
    public Integer option;                  /* 操作参数  */
    @SerializedName("4")
    public Integer v;
    /**
     * Boxed types let an absent key stay null instead of becoming 0. Here ts stays null when "5"
     * is missing.
     */
    @SerializedName("5")
    public Long ts;                    /* 时所有事件发生时间(ms) */
    @SerializedName("6")
    public String sign; /*签名值*/


    /*
     * 用户信息
     */
    @SerializedName("u1")
    public String user_id;
    @SerializedName("u2")
    public Integer user_uid;
    @SerializedName("u3")
    public String user_name;
    @SerializedName("u4")
    public String user_avatar;
    @SerializedName("u7")
    public Integer user_vip;
    @SerializedName("u8")
    public Integer user_coins;

    /**
     * Gems are a Double, so fractional amounts such as 1.5 parse, unlike the Integer coin count
     * under "u8".
     */
    @SerializedName("u9")
    public Double user_gems;

    /*
     * 房间信息:
     * 房间id
     */
    @SerializedName("r1")
    public String room_id;

    /*
     * 房间类型
     */
    @SerializedName("r3")
    public Integer room_type;

    /*
     * 房间子类型
     */
    @SerializedName("r4")
    public Integer room_subtype;

    /*
     * 房间是否在维护中
     */
    @SerializedName("r7")
    public Integer room_maintained;

    /*
     * 前端登陆信息:
     */
    /* 当前的手机唯一标识  */
    @SerializedName("T")
    public String token;
    /*
     * 前端显示语言
     */
    @SerializedName("s")
    public String lanuage;
    /*
     * 协议版本号
     */
    @SerializedName("J")
    public Integer version;

    /*场次信息:*/
    @SerializedName("d3")
    public String doll_name;                //机型名称
    /**
     * Declaration order does not matter to Gson: "d1" is read wherever it appears in the JSON
     * object.
     */
    @SerializedName("d1")
    public String doll_id;                //机型ID
    @SerializedName("c2")
    public Integer game_pos;
    /**
     * A value with a fraction, such as 1.5, under an Integer key makes Gson throw
     * JsonSyntaxException rather than truncate.
     */
    @SerializedName("U")
    public Integer auto_mode;
    @SerializedName("e")
    public Integer countdown;                //本局倒计时

    //结算结果
    @SerializedName("m")
    public Integer win_coins;                 //游戏获得的奖励

    /*长连接返回提示信息*/
    @SerializedName("q")
    public String message;

    /**
     * The units of this timeout are not shown. Only ts is documented as milliseconds.
     */
    @SerializedName("A")
    public Integer timeout;                  /* 超时时间 */
    @SerializedName("ZZ")
    public Integer app_type;                  /* 本局游戏类型 */

    /**
     * grabuser is a nested JSON object. Its "u1", "u3", "u4" and "u7" keys are scoped to that
     * object and do not clash with the same keys at top level.
     */
    @SerializedName("w")
    public GrabUser grabuser;

    /*游戏结果*/
    @SerializedName("c5")
    public ArrayList<Integer> errorPosition;
    @SerializedName("b")
    public Integer status;  /* 房间状态 */
    @SerializedName("c")
    public Integer result;  /* 游戏结果 */


    /* 灵魂技能数据 */
    @SerializedName("W")
    public Integer soul_type;
    @SerializedName("X")
    public String soul_name;
    @SerializedName("Y")
    public Integer soul_limit;
    @SerializedName("Z")
    public Integer soul_value;
    @SerializedName("11")
    public String soul_avatar;
    @SerializedName("12")
    public Integer soul_oldValue;
    @SerializedName("13")
    public Integer soul_totalCount;

    @SerializedName("Q")
    public Integer prize_type; //游戏获得的奖励类型

    @SerializedName("g1")
    public String grab_id;    //本局游戏ID
    @SerializedName("b1")
    public String bill_id;    //本局游戏账单ID

    @SerializedName("qq")
    public Integer win_score; //本局游戏落入的分格的分数

    /**
     * notice_uid is a Long, unlike user_uid, which is an Integer, so ids beyond the int range
     * parse here.
     */
    @SerializedName("n0")
    public Long notice_uid;

    /**
     * 公告类型
     */
    @SerializedName("n1")
    public Integer notice_type;
    @SerializedName("n2")
    public String notice_title;
    @SerializedName("n3")
    public String notice_content;

    /**
     * 投放时间
     */
    @SerializedName("n5")
    public Double notice_startTime;
    /**
     * 结束时间
     */
    @SerializedName("n6")
    public Double notice_endTime;

    /**
     * 是哪里发的带入请求
     */
    @SerializedName("7")
    public Integer action_from;


    /**
     * 对战游戏类型
     */
    @SerializedName("ZY")
    public Integer battle_field_type;
    /**
     * 对战游戏场景标题
     */
    @SerializedName("ZX")
    public String battle_field_title;

    /**
     * GrabUser's fields are private, yet Gson fills them by reflection. Only id, avatar and VIP
     * level have getters; the other four are not readable through this class.
     */
    public static class GrabUser {
        @SerializedName("u1")
        private String userId;   //中奖人ID
        @SerializedName("u3")
        private String userName;//中奖人姓名
        @SerializedName("u4")
        private String userAvatar;//中奖人头像
        @SerializedName("u7")
        private Integer userVip;
        @SerializedName("ub")
        private Integer userLevel;
        @SerializedName("ua")
        private Integer userScore;//用户游戏总积分
        @SerializedName("uc")
        private Integer userRank;//用户游戏总积分排名

        /**
         * The getters return the parsed values directly, so each is null when its key was absent
         * inside "w".
         */
        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public Integer getUserVip() {
            return userVip;
        }
    }

    /**
     * grabuser is appended through GrabUser's inherited Object.toString, so it prints as class
     * name and hash, not its fields.
     */
    @Override
    public String toString() {
        return "LotoWebSocketMessage{" +
                "action=" + action +
                ", event=" + event +
                ", option=" + option +
                ", v=" + v +
                ", ts=" + ts +
                ", sign='" + sign + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_uid=" + user_uid +
                ", user_name='" + user_name + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_vip=" + user_vip +
                ", room_id='" + room_id + '\'' +
                ", room_type=" + room_type +
                ", room_subtype=" + room_subtype +
                ", room_maintained=" + room_maintained +
                ", token='" + token + '\'' +
                ", lanuage='" + lanuage + '\'' +
                ", version=" + version +
                ", doll_name='" + doll_name + '\'' +
                ", doll_id='" + doll_id + '\'' +
                ", game_pos=" + game_pos +
                ", auto_mode=" + auto_mode +
                ", countdown=" + countdown +
                ", win_coins=" + win_coins +
                ", message='" + message + '\'' +
                ", timeout=" + timeout +
                ", app_type=" + app_type +
                ", errorPosition=" + errorPosition +
                ", status=" + status +
                ", result=" + result +
                ", soul_type=" + soul_type +
                ", soul_name='" + soul_name + '\'' +
                ", soul_limit=" + soul_limit +
                ", soul_value=" + soul_value +
                ", soul_avatar='" + soul_avatar + '\'' +
                ", soul_oldValue=" + soul_oldValue +
                ", soul_totalCount=" + soul_totalCount +
                ", prize_type=" + prize_type +
                ", grab_id='" + grab_id + '\'' +
                ", bill_id='" + bill_id + '\'' +
                ", win_score=" + win_score +
                ", notice_uid=" + notice_uid +
                ", notice_type=" + notice_type +
                ", notice_title='" + notice_title + '\'' +
                ", notice_content='" + notice_content + '\'' +
                ", notice_startTime=" + notice_startTime +
                ", notice_endTime=" + notice_endTime +
                ", action_from=" + action_from +
                ", battle_field_type=" + battle_field_type +
                ", battle_field_title='" + battle_field_title + '\'' +
                ", grabuser=" + grabuser +
                ", user_gems=" + user_gems +
                ", user_coins=" + user_coins +
                ", init_ts=" + init_ts +
                '}';
    }

    public Long init_ts;


    /**
     * Walks the fields declared directly on this class, not those inside GrabUser, and builds
     * "name: value" for each non-null one. An IllegalAccessException is printed as a stack trace
     * and does not stop the loop.
     */
    public void print() {
        Field[] lotoWebSocketMessage = LotoWebSocketMessage.class.getDeclaredFields();

        for (Field value : lotoWebSocketMessage) {
            try {
                if (value.get(this) != null) {
                    String tag = value.getName();
                    String content = tag + ": " + value.get(this);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将当前对象转换为JSON字符串
     *
     * @return JSON字符串
     */
    public String toJson() {
        // A new Gson is built on every call. With default settings it leaves null fields out, so
        // the JSON holds only the keys that were set.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * 从JSON字符串创建LotoWebSocketMessage对象的静态方法
     *
     * @param jsonString JSON字符串
     * @return LotoWebSocketMessage对象
     */
    public static LotoWebSocketMessage fromJson(String jsonString) {
        Gson gson = new Gson();
        // Gson returns null for null or empty input and throws JsonSyntaxException for malformed
        // JSON or mistyped values. Unknown keys are skipped.
        return gson.fromJson(jsonString, LotoWebSocketMessage.class);
    }

}
