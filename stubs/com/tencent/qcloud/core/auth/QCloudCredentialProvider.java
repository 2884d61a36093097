package com.tencent.qcloud.core.auth;

/** Stand-in for Tencent COS (qcloud-foundation): gives the credentials a COS client signs with. */
public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials();
}
