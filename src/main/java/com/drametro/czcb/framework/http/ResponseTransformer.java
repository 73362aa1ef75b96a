/*
 * Unwraps BaseEntity envelopes into their payloads. Upstream work is subscribed on the io
 * scheduler and results are observed on the Android main thread. Each envelope is then flat-mapped
 * either to its data or to an error, which the observers in this package translate into text.
 */
package com.drametro.czcb.framework.http;

import android.accounts.NetworkErrorException;

import com.drametro.czcb.framework.base.basebean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ResponseTransformer {
    /**
     * The method is protected, so it is reached through a subclass. For example, {ret:0, data:X}
     * emits X, {ret:-3, msg:m} fails with LoginException(m), and {ret:5, msg:m} fails with
     * DefaultErrorException(m).
     */
    protected <T> Observable<T> transformResponse(Observable<BaseEntity<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseEntity<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseEntity<T> result) throws Exception {
                        // ret 0: success, -3: login expired, anything else: server error message
                        if (result == null) {
                            // A null envelope becomes NetworkErrorException, which the observers
                            // show as a network error.
                            return Observable.error(new NetworkErrorException());
                        }else
                        if(result.ret==0){
                            return Observable.just(result.data);}
                        else
                        {
                            if(result.ret==-3){
                                return Observable.error(new LoginException(result.msg));
                            }else {
                                return Observable.error(new DefaultErrorException( result.msg));
                            }

                        }
                    }
                });
    }
}
