package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;
import java.io.Serializable;

/**
 * Temporary storage credentials for an upload, and the user after it.
 */
public class UploadFileXmlResp extends BaseResponse {
    private ResultBean result;
    private UserBean user;
    private int verify;

    public ResultBean getResult() {
        return result;
    }

    public UserBean getUser() {
        return user;
    }

    public int getVerify() {
        return verify;
    }

    /**
     * The bucket, region and temporary key of the storage.
     */
    public static class ResultBean implements Serializable {
        private String bucketAndAppid;
        private String region;
        private Long expiredTime;
        private Long startTime;
        private CredentialsBean credentials;

        public String getBucketAndAppid() {
            return bucketAndAppid;
        }

        public String getRegion() {
            return region;
        }

        public Long getExpiredTime() {
            return expiredTime;
        }

        public Long getStartTime() {
            return startTime;
        }

        public CredentialsBean getCredentials() {
            return credentials;
        }
    }

    /**
     * A temporary storage key.
     */
    public static class CredentialsBean implements Serializable {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
