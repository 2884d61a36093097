package com.drabenix.wawaji.utils;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class FileTask extends BasicLifecycleCredentialProvider {
    private String key = "";
    private String path = "";
    private String name = "";
    private long offset = 0L;
    private long length = 0L;

    /**
     * CosClientHolder passes secret id, secret key, token, start time and expiry time, in that
     * order; fetchNewCredentials hands them on in the same order.
     */
    public FileTask(String key, String path, String name, long length, long offset) {
        this.key = key;
        this.path = path;
        this.name = name;
        this.offset = offset;
        this.length = length;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        return new SessionQCloudCredentials(key, path, name, length, offset);
    }
}
