package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The jackpot-plus prizes to choose from.
 */
public class JpPrizeResp extends BaseResponse {
    private List<JpPlusBean> jps;

    public List<JpPlusBean> getJps() {
        return jps;
    }

    /**
     * A jackpot-plus prize.
     */
    public static class JpPlusBean implements Serializable {
        private String _id;
        private String name;
        private String coverimg;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getCoverimg() {
            return coverimg;
        }
    }
}
