/*
 * Carries the reply to redeeming a welfare code: the result holds the code, coins granted,
 * creation and update times, owner fields and an optional doll. Each WelfareResult field names its
 * JSON key through @SerializedName, so Java fields can be renamed without changing the mapping,
 * and "_id" lands in id. The DollBean here is this class's own type, separate from the one in
 * UpdateOrderResp, and also carries coin and level.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;

public class WelfareCodeResp extends BaseResponse {
    @SerializedName("result")
    private WelfareResult result;

    public WelfareResult getResult() {
        return result;
    }

    public static class WelfareResult implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("coins")
        private long coins;
        /**
         * Kept as raw strings; no date parsing happens here.
         */
        @SerializedName("createdAt")
        private String createdAt;
        /**
         * Null when the code grants no doll or the key is absent.
         */
        @SerializedName("doll")
        private DollBean doll;
        @SerializedName("_id")
        private String id;
        @SerializedName("uid")
        private int uid;
        @SerializedName("updatedAt")
        private String updatedAt;
        @SerializedName("user")
        private String user;

        public String getCode() {
            return code;
        }

        public long getCoins() {
            return coins;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public DollBean getDoll() {
            return doll;
        }

        public String getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUser() {
            return user;
        }
    }

    /**
     * Serializable like WelfareResult, which matters because WelfareResult holds a DollBean field:
     * Java serialization of a result fails unless every non-transient field type is serializable.
     */
    public static class DollBean implements Serializable {
        private long coin;
        private String coverimg;
        private int level;
        private String name;
        private int type;

        public long getCoin() {
            return coin;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
