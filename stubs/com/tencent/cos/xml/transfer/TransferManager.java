package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

/** Stand-in for Tencent COS: starts transfers on a client. */
public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts uploading srcPath as cosPath of the bucket; uploadId (resuming) is not needed here. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
