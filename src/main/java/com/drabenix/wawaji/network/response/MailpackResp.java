package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.util.List;

/**
 * The mail packs waiting for the user.
 */
public class MailpackResp extends BaseResponse {
    private List<MailpackBean> mailpack;

    public List<MailpackBean> getMailpack() {
        return mailpack;
    }
}
