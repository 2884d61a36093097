/*
 * Region only names a local folder here; nothing is sent over HTTP or HTTPS.
 */
package com.tencent.cos.xml;

/** Stand-in for Tencent COS: the client's settings. */
public class CosXmlServiceConfig {
    public final String region;
    public final boolean isHttps;

    CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        isHttps = builder.isHttps;
    }

    public static class Builder {
        private String region;
        private boolean isHttps;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.isHttps = isHttps;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
