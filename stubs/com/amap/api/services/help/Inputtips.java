/*
 * Stand-in for the AMap search SDK (its search is a service on AMap's servers): tips are the names
 * of the places in the POI data file that match the keyword, at most 10, answered on the main
 * thread.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int CODE_SUCCESS = 1000;
    private static final int MAX_TIPS = 10;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<PoiItem> inCity = new ArrayList<>();
        List<PoiItem> elsewhere = new ArrayList<>();
        for (PoiItem poi : PoiData.find(query.keyword, null)) {
            (PoiData.inCity(poi, query.city) ? inCity : elsewhere).add(poi);
        }
        if (!query.cityLimit) {
            inCity.addAll(elsewhere);
        }
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem poi : inCity.subList(0, Math.min(MAX_TIPS, inCity.size()))) {
            tips.add(new Tip(poi.getTitle()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, CODE_SUCCESS);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
