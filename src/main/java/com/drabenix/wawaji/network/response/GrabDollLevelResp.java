package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The levels the user holds dolls or eggs of.
 */
public class GrabDollLevelResp extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One level and how many the user holds.
     */
    public static class ResultBean implements Serializable {
        private int level;
        private int count;

        public int getLevel() {
            return level;
        }

        public int getCount() {
            return count;
        }
    }
}
