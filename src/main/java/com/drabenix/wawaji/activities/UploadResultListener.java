/*
 * Handles the end of one photo's upload to object storage and advances the sequential run started
 * by AddPlayerShowActivity.compressAndUpload. It reaches the activity, callback, index and file
 * list through the consumer held by UploadTokenCallback.
 */
package com.drabenix.wawaji.activities;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

class UploadResultListener implements CosXmlResultListener {
    final UploadTokenCallback tokenCallback;

    UploadResultListener(UploadTokenCallback uploadTokenCallback) {
        this.tokenCallback = uploadTokenCallback;
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
        if (cosxmlUploadTaskResult != null) {

            // The compressed file is deleted once it is uploaded; the photo the user picked is not
            // touched.
            tokenCallback.tmpFile.delete();

            // URLs are appended in index order, because the next photo only starts after this one
            // finishes.
            tokenCallback.consumer.activity.uploadedUrls.add(cosxmlUploadTaskResult.accessUrl);
            // With 3 files, indexes 0 and 1 start the next photo, and index 2 reports onSuccess,
            // which publishes the post.
            if (tokenCallback.consumer.index == tokenCallback.consumer.files.size() - 1) {
                tokenCallback.consumer.callback.onSuccess();
            } else {
                tokenCallback.consumer.callback.onItemUploaded(tokenCallback.consumer.index);
                tokenCallback.consumer.activity.compressAndUpload(tokenCallback.consumer.files,
                        tokenCallback.consumer.index + 1, tokenCallback.consumer.callback);
            }
        }
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                       CosXmlServiceException serviceException) {
        // No next upload is started, so the run ends here with a network failure message.
        if (tokenCallback.consumer.callback != null) {

            tokenCallback.consumer.callback.onUploadFailed("网络异常，上传图片失败");
        }
    }
}
