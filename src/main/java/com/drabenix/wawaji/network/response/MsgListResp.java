/*
 * Wraps the message list as MsgBean entries, returned as stored or null if absent.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.MsgBean;
import java.util.List;

/**
 * The user's messages.
 */
public class MsgListResp extends BaseResponse {
    private List<MsgBean> messages;

    public List<MsgBean> getMessages() {
        return messages;
    }
}
