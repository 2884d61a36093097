package com.tencent.cos.xml.model;

/** Stand-in for Tencent COS: a request on one object of a bucket. */
public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
