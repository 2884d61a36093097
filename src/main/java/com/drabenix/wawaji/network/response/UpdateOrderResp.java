/*
 * Holds the server's reply to an order update, filled by Gson from JSON keys that match the field
 * names except where @SerializedName maps them. OrderBean carries the order itself, its delivery
 * address, the ordered goods and the grab records, while orderDesc and orderFeeDesc sit beside it
 * at the top level. Every class exposes getters only, so data flows one way from JSON into these
 * objects. Keys absent from the JSON leave Java defaults: null for objects, strings and lists, 0
 * for numbers.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class UpdateOrderResp extends BaseResponse {
    /**
     * Null when the reply has no "order" key, so callers must check before reaching into it.
     */
    private OrderBean order;
    private String orderDesc;
    private String orderFeeDesc;

    public OrderBean getOrder() {
        return order;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderFeeDesc() {
        return orderFeeDesc;
    }

    public static class OrderBean {
        private AddressBean address;
        /**
         * Parsed as a float, so a JSON value such as 12.5 arrives as 12.5f and may lose precision
         * on larger amounts.
         */
        private float fee;
        private String orderNo;
        /**
         * The JSON key stays "status" whatever the Java field is called, so this field can be
         * renamed without breaking parsing.
         */
        @SerializedName("status")
        private int statusX;
        private int uid;
        private String user;
        /**
         * Read from the JSON key "_id" because Gson matches the field name as written.
         */
        private String _id;
        /**
         * Null rather than empty when the key is missing, so loops over goods or grabs need a null
         * check.
         */
        private List<GoodsBean> goods;
        private List<GrabsBean> grabs;

        public AddressBean getAddress() {
            return address;
        }

        public float getFee() {
            return fee;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getUid() {
            return uid;
        }

        public String getUser() {
            return user;
        }

        public String get_id() {
            return _id;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<GrabsBean> getGrabs() {
            return grabs;
        }

        /**
         * The only bean in this file that implements Serializable; OrderBean and the other nested
         * beans do not, so only the address can go through Java serialization on its own.
         */
        public static class AddressBean implements Serializable {
            private String name;
            private String mobile;
            private String place;
            private String street;
            private String province;
            private String city;
            private String district;
            private String idnumber;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPlace() {
                return place;
            }

            public String getStreet() {
                return street;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getIdnumber() {
                return idnumber;
            }
        }

        /**
         * One ordered line: a nested doll object and its count.
         */
        public static class GoodsBean {
            private DollBean doll;
            private int count;

            public DollBean getDoll() {
                return doll;
            }

            public int getCount() {
                return count;
            }

            public static class DollBean {
                private String coverimg;
                private String _id;
                private String name;
                private int type;

                public String getCoverimg() {
                    return coverimg;
                }

                public String get_id() {
                    return _id;
                }

                public String getName() {
                    return name;
                }

                public int getType() {
                    return type;
                }
            }
        }

        /**
         * Here doll is a plain JSON string, unlike the nested DollBean object in GoodsBean, so a
         * reply giving an object under this key makes Gson fail with a syntax error.
         */
        public static class GrabsBean {
            private String doll;
            private String _id;
            private int permission;
            private int dollType;
            /**
             * Mapped from "status" just like OrderBean's statusX.
             */
            @SerializedName("status")
            private int statusX;
            private int uid;
            private String user;
            /**
             * Held as long, as are dollExpiredAt below, so large JSON numbers fit without int
             * overflow.
             */
            private long coins;
            private int appealcount;
            private CombineBean combine;
            private int count;
            private int dollLevel;
            private int type;
            private long dollExpiredAt;

            public String getDoll() {
                return doll;
            }

            public String get_id() {
                return _id;
            }

            public int getPermission() {
                return permission;
            }

            public int getDollType() {
                return dollType;
            }

            public int getStatusX() {
                return statusX;
            }

            public int getUid() {
                return uid;
            }

            public String getUser() {
                return user;
            }

            public long getCoins() {
                return coins;
            }

            public int getAppealcount() {
                return appealcount;
            }

            public CombineBean getCombine() {
                return combine;
            }

            public int getCount() {
                return count;
            }

            public int getDollLevel() {
                return dollLevel;
            }

            public int getType() {
                return type;
            }

            public long getDollExpiredAt() {
                return dollExpiredAt;
            }

            /**
             * Two string lists, from and dolls, each null when its key is absent.
             */
            public static class CombineBean {
                private List<String> from;
                private List<String> dolls;

                public List<String> getFrom() {
                    return from;
                }

                public List<String> getDolls() {
                    return dolls;
                }
            }
        }
    }
}
