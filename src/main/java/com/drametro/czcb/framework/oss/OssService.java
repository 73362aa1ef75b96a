package com.drametro.czcb.framework.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

/**
 * OSS upload contract. The callback is declared here once; OssUploader and OssUploader2 inherit
 * it, so each name reaches the same type.
 */
public interface OssService {

    /**
     * Every call arrives on the main thread. url is the object key, e.g. "avatar/xxx.jpg".
     */
    interface OssUploadCallback {
        void onSuccess(ResumableUploadRequest request, ResumableUploadResult result, String url);

        void onProgress(ResumableUploadRequest request, long currentSize, long totalSize);

        void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException);
    }
}
