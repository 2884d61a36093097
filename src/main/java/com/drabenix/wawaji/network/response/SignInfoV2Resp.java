package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;
import java.io.Serializable;
import java.util.List;

/**
 * The lucky table prizes.
 */
public class SignInfoV2Resp extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A prize of the lucky table.
     */
    public static class ResultBean implements Serializable {
        private String _id;
        private String coverimg;
        private String desc;
        private long coins;
        private UserBean user;

        public String get_id() {
            return _id;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getDesc() {
            return desc;
        }

        public long getCoins() {
            return coins;
        }

        public UserBean getUser() {
            return user;
        }
    }
}
