package com.drametro.czcb.moudle.home.view;

import com.drametro.czcb.framework.base.callback.BaseView;
import com.drametro.czcb.moudle.bean.NearByHomeTownEntity;

import java.util.List;

/**
 * The map home: receives the city list and the nearby workers that HomePresenter loads.
 */
public interface HomeView extends BaseView {
    /**
     * The raw area data of chooseArea, handed on to the city picker.
     */
    void getCityView(Object data);

    void nearByHomeTown(List<NearByHomeTownEntity> data);
}
