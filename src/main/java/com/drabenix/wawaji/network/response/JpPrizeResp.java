package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The jackpot-plus prizes to choose from.
 */
public class JpPrizeResp extends BaseResponse {
    private List<JpPlusBean> jp_plus_list;

    public List<JpPlusBean> getJp_plus_list() {
        return jp_plus_list;
    }

    /**
     * A jackpot-plus prize: its picture, and the picture shown when it is won.
     */
    public static class JpPlusBean implements Serializable {
        private String _id;
        private String name;
        private String coverimg;
        private String resultimg;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getResultimg() {
            return resultimg;
        }
    }
}
