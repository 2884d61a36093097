package com.drabenix.wawaji.network.response;

import java.io.Serializable;
import java.util.List;

import com.drabenix.wawaji.network.BaseResponse;

/**
 * The banners of the home screen.
 */
public class BannerRsp extends BaseResponse {
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    /**
     * A banner: a picture (coverimg) opening link, or a local picture (resId) the app adds itself.
     */
    public static class BannersBean implements Serializable {
        private String _id;
        private String coverimg;
        private String link;
        private String title;
        private String content;
        private int type;
        private int resId;

        public String get_id() {
            return _id;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public BannersBean setType(int type) {
            this.type = type;
            return this;
        }

        public int getResId() {
            return resId;
        }

        public BannersBean setResId(int resId) {
            this.resId = resId;
            return this;
        }

        /**
         * True for a banner the app added with a local picture.
         */
        public boolean isLocal() {
            return resId != 0;
        }
    }
}
