package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;

/**
 * The user's unread message counts.
 */
public class MessageCountResp extends BaseResponse {
    private MessagesBean messages;

    public MessagesBean getMessages() {
        return messages;
    }

    /**
     * Unread counts of the system and the user channels.
     */
    public static class MessagesBean implements Serializable {
        private int system;
        private int user;

        public int getSystem() {
            return system;
        }

        public int getUser() {
            return user;
        }

        public boolean hasUnread() {
            return system + user > 0;
        }
    }
}
