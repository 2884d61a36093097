package com.tencent.qcloud.core.auth;

/** Stand-in for Tencent COS (qcloud-foundation): keeps the credentials fetchNewCredentials gives. */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() {
        // Never refetched here; COS refetches expired credentials.
        if (credentials == null) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();
}
