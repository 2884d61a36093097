package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;
import java.io.Serializable;
import java.util.List;

/**
 * The room sections of the suggested screen.
 */
public class RoomListRespNew extends BaseResponse {
    private List<RoomBeanNew> sections;

    public List<RoomBeanNew> getSections() {
        return sections;
    }

    /**
     * A section: title, picture/icon, its tag (room id) and rooms.
     */
    public static class RoomBeanNew implements Serializable {
        private String title;
        private String img;
        private String icon;
        private String tag;
        private int limit;
        private List<RoomBean> child;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }

        public int getLimit() {
            return limit;
        }

        public List<RoomBean> getChild() {
            return child;
        }
    }
}
