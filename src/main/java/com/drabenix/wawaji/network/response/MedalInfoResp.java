/*
 * Lists the user's medals, each a nested read-only bean with an id, name, two pictures and a
 * locked flag.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The user's medals.
 */
public class MedalInfoResp extends BaseResponse {
    private List<LockMedalBean> medals;

    public List<LockMedalBean> getMedals() {
        return medals;
    }

    /**
     * A medal: its picture when won (coverimg) and when not yet (disableimg).
     */
    public static class LockMedalBean implements Serializable {
        private String _id;
        private String name;
        private String coverimg;
        private String disableimg;
        /**
         * locked is a plain boolean, so a medal whose flag was never set reads as unlocked; the
         * two picture fields give the look for each state.
         */
        private boolean locked;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getDisableimg() {
            return disableimg;
        }

        public boolean isLocked() {
            return locked;
        }
    }
}
