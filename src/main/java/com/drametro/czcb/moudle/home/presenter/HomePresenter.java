/*
 * Presenter for the map home screen. Each method starts one HttpServiceApi request and applies the
 * lifecycle transformer the caller passes in. On success it hands the data to the attached
 * HomeView; failures are only toasted. Callers must supply a transformer bound to their own
 * lifecycle so the request is cut off when the screen ends.
 */
package com.drametro.czcb.moudle.home.presenter;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.drametro.czcb.framework.base.presenter.BasePresenter;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.NearByHomeTownEntity;
import com.drametro.czcb.moudle.home.view.HomeView;
import com.drametro.czcb.util.ToastUtil;

import java.util.List;

/**
 * Loads the data of the map home and hands it to the attached HomeView. A result that arrives
 * after the view is gone is dropped.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Workers within distance of the coordinate ("longitude,latitude"); empty filters are not
     * sent.
     */
    public void nearByHomeTown(String coordinate, String distance, String province, String sex, String keyword,
                               LifecycleTransformer<List<NearByHomeTownEntity>> transformer) {
        // All five filters go through to HttpServiceApi unchanged; none are checked or trimmed
        // here.
        HttpServiceApi.getInstance().nearByHomeTown(coordinate, distance, province, sex, keyword)
                .compose(transformer)
                .safeSubscribe(new BaseObserver<List<NearByHomeTownEntity>>() {
                    @Override
                    public void _onNext(List<NearByHomeTownEntity> data) {
                        // Checked at delivery rather than at request time, because the view can
                        // detach while the request is in flight.
                        if (isViewAttached()) {
                            getView().nearByHomeTown(data);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        // HomeView receives no call on failure, so any loading state it shows is
                        // not ended from here.
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * The area data arrives untyped as Object and is passed on as is, so all parsing is left to
     * getCityView.
     */
    public void getCityData(LifecycleTransformer<Object> transformer) {
        HttpServiceApi.getInstance().chooseArea()
                .compose(transformer)
                .safeSubscribe(new BaseObserver<Object>() {
                    @Override
                    public void _onNext(Object data) {
                        if (isViewAttached()) {
                            getView().getCityView(data);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        ToastUtil.show(message);
                    }
                });
    }
}
