/*
 * Handles the finished storage upload. On success it sends the owning callback's action to the
 * room with the uploaded file's access URL, then deletes the local file. On failure it only
 * deletes the file. If the success result is null, neither step runs and the file is left in
 * place.
 */
package com.drabenix.wawaji.fragments;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

class UploadResultListener implements CosXmlResultListener {
    final UploadCallback callback;

    UploadResultListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
        if (uploadResult != null) {
            this.callback.fragment.sendRoomAction(this.callback.action, uploadResult.accessUrl);
            if (callback.file.exists()) {
                callback.file.delete();
            }
        }
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException exception1) {
        if (callback.file.exists()) {
            callback.file.delete();
        }
    }
}
