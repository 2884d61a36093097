/*
 * Lists share posters, each a nested bean with an id, a type, a picture and a share count.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The share posters.
 */
public class PosterResp extends BaseResponse {
    private List<PosterBean> posters;

    public List<PosterBean> getPosters() {
        return posters;
    }

    /**
     * A poster picture and how often it was shared.
     */
    public static class PosterBean implements Serializable {
        private String _id;
        private int type;
        private String img;
        private int shareCount;

        public String get_id() {
            return _id;
        }

        public int getType() {
            return type;
        }

        public String getImg() {
            return img;
        }

        public int getShareCount() {
            return shareCount;
        }

        /**
         * Unlike the other fields, img can be changed: this replaces the picture in place and
         * returns the same bean, so calls can be chained, e.g. poster.setImg(path).getImg() gives
         * path.
         */
        public PosterBean setImg(String img) {
            this.img = img;
            return this;
        }
    }
}
