package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import java.io.Serializable;

/**
 * The latest version, the ivv setting and the update page.
 */
public class VersionResp extends BaseResponse {
    private int ivv;
    private String updateUrl;
    private VersionBean version;

    public int getIvv() {
        return ivv;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public VersionBean getVersion() {
        return version;
    }

    /**
     * A version of the app.
     */
    public static class VersionBean implements Serializable {
        private String version;
        private String url;
        private String desc;
        private int force;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public int getForce() {
            return force;
        }
    }
}
