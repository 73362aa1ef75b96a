package com.drametro.czcb.framework.http.upload;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes one upload: the reply goes to onUpLoadSuccess, a failure to onUpLoadFail, and
 * UploadRequestBody reports the percentage sent through onProgress.
 */
public abstract class UploadCallback<T> implements Observer<T> {
    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }
}
