package com.drametro.czcb.framework.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.drametro.czcb.framework.http.RetrofitClient;

import java.io.File;
import java.util.UUID;

/**
 * Uploads one local file to OSS with a resumable upload. The constructor starts the upload at
 * once; the result goes to the callback on the main thread.
 */
public class OssUploader implements OssService {

    private static final String BUCKET_NAME = "czcb-files";
    private static final String ACCESS_KEY_ID = "czcb-app";
    private static final String ACCESS_KEY_SECRET = "czcb-app-secret";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * type picks the folder: "2" company pictures, "3" avatar, "4" business licence.
     */
    public OssUploader(Context context, String localPath, String type, OssUploadCallback callback) {
        Context appContext = context.getApplicationContext();
        String objectKey = folderOf(type) + UUID.randomUUID().toString().replace("-", "") + extensionOf(localPath);

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        OSSClient client = new OSSClient(appContext, RetrofitClient.ossUrl, credentialProvider, new ClientConfiguration());

        // The record directory lets an interrupted upload of the same file continue where it
        // stopped.
        File recordDir = new File(appContext.getCacheDir(), "oss_record");
        recordDir.mkdirs();
        ResumableUploadRequest request = new ResumableUploadRequest(BUCKET_NAME, objectKey, localPath, recordDir.getAbsolutePath());
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(final ResumableUploadRequest request, final long currentSize, final long totalSize) {
                mainHandler.post(() -> callback.onProgress(request, currentSize, totalSize));
            }
        });
        client.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(final ResumableUploadRequest request, final ResumableUploadResult result) {
                mainHandler.post(() -> callback.onSuccess(request, result, objectKey));
            }

            @Override
            public void onFailure(final ResumableUploadRequest request, ClientException clientException, final ServiceException serviceException) {
                // Callers read the message from clientException, so a refusal by the server is
                // reported there as well.
                final ClientException failure = clientException != null ? clientException : new ClientException("上传失败", serviceException);
                mainHandler.post(() -> callback.onFailure(request, failure, serviceException));
            }
        });
    }

    private static String folderOf(String type) {
        switch (type) {
            case "3":
                return "avatar/";
            case "4":
                return "licence/";
            default: // "2"
                return "company/";
        }
    }

    /**
     * ".jpg" for "/a/b.jpg", empty when the name has no extension.
     */
    private static String extensionOf(String path) {
        String name = new File(String.valueOf(path)).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
