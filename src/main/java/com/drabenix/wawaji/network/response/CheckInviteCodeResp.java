package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;

/**
 * The result of entering an invite code: what it gave.
 */
public class CheckInviteCodeResp extends BaseResponse {
    private InviteBean invite;

    public InviteBean getInvite() {
        return invite;
    }

    /**
     * The invite code and the coins it gave.
     */
    public static class InviteBean implements Serializable {
        private String code;
        private int coins;

        public String getCode() {
            return code;
        }

        public int getCoins() {
            return coins;
        }
    }
}
