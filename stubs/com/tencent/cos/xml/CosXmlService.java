package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

/**
 * Stand-in for Tencent COS's client (the cloud service can't be had here): its buckets are folders
 * under the app's files directory, cos/&lt;region&gt;/&lt;bucket&gt;.
 */
public class CosXmlService {
    public final CosXmlServiceConfig config;
    public final QCloudCredentialProvider credentialProvider;
    private final File root;

    public CosXmlService(Context context, CosXmlServiceConfig config,
                         QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
        this.root = new File(context.getFilesDir(), "cos/" + config.region);
    }

    /** The local file that holds an object of a bucket. */
    public File objectFile(String bucket, String cosPath) {
        return new File(new File(root, bucket), cosPath);
    }
}
