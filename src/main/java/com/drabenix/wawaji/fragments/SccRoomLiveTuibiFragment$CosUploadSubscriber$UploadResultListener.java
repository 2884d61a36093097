/*
 * Handles the end of a COS upload started by CosUploadSubscriber: on success it hands the
 * subscriber's key and the object's access URL to the fragment's uploadJpScreenshot, and on
 * success or failure it deletes the local file.
 */
package com.drabenix.wawaji.fragments;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

class SccRoomLiveTuibiFragment$CosUploadSubscriber$UploadResultListener implements CosXmlResultListener {
    final SccRoomLiveTuibiFragment$CosUploadSubscriber subscriber;

    SccRoomLiveTuibiFragment$CosUploadSubscriber$UploadResultListener(SccRoomLiveTuibiFragment$CosUploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
        // The cast throws if the SDK reports a different result type; the null check only covers a
        // null result, and in that case the file is kept.
        final CosXmlResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
        if (cOSXMLUploadTaskResult != null) {
            this.subscriber.fragment.uploadJpScreenshot(this.subscriber.key, cOSXMLUploadTaskResult.accessUrl);
            if (this.subscriber.file.exists()) {
                this.subscriber.file.delete();
            }
        }
    }

    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException cosXmlClientException, CosXmlServiceException cosXmlServiceException) {
        if (this.subscriber.file.exists()) {
            this.subscriber.file.delete();
        }
    }
}
