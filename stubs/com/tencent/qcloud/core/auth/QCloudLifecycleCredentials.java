package com.tencent.qcloud.core.auth;

/** Stand-in for Tencent COS (qcloud-foundation): credentials valid for a time window. */
public interface QCloudLifecycleCredentials {
}
