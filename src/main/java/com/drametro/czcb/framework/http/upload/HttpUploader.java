package com.drametro.czcb.framework.http.upload;

import com.drametro.czcb.framework.http.RetrofitClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * Uploads to the app's server. Both calls run on the io scheduler and report on the main thread;
 * the raw reply body is handed over unparsed.
 */
public class HttpUploader {

    private static volatile HttpUploader instance;

    private HttpUploader() {
    }

    public static HttpUploader getInstance() {
        if (instance == null) {
            synchronized (HttpUploader.class) {
                if (instance == null) {
                    instance = new HttpUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the file as the multipart part "file"; RetrofitClient does the work.
     */
    public void upLoadFile(String url, File file, UploadCallback<ResponseBody> callback) {
        RetrofitClient.getIns().upLoadFile(url, file, callback);
    }

    /**
     * Posts the map as form fields, no file: the file itself is already in OSS and the map only
     * names its path.
     */
    public void upLoadFileWithParms(String url, HashMap params, Observer<ResponseBody> observer) {
        RetrofitClient.getIns().getService().postForm(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
