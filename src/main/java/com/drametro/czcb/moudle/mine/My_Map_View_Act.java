/*
 * Runs one AMap place search in loadData and reports back through onPoiSearched, which fills both
 * the list and the map from the same results. poiQuery is kept as a field so the callback can
 * match a reply to the query that was sent. MapView has its own lifecycle, so the activity
 * forwards its create, resume, pause, save and destroy steps to it.
 */
package com.drametro.czcb.moudle.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.widget.title.TitleBarView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Map picker for the company address. The "keyWords" extra is searched in the user's city, the
 * places found are marked on the map and listed; tapping one posts its point under
 * CHOOSE_MAP_COMPANY_LOCATION and closes the screen.
 */
public class My_Map_View_Act extends BaseActivty implements PoiSearch.OnPoiSearchListener {

    /**
     * Zoom level the camera moves to when it centres on the first result.
     */
    private static final float ZOOM_LEVEL = 15f;

    MapView mapView;
    RecyclerView rvPoi;
    private AMap aMap;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> poiAdapter;
    private PoiSearch.Query poiQuery;

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("选择地图标记");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my__map__view_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map_view);
        rvPoi = findViewById(R.id.rv_poi);
        // MapView must get onCreate with the saved state before getMap is called, which is why
        // these two lines come first.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_map_poi) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.tv_poi_title, item.getTitle())
                        .setText(R.id.tv_poi_address, item.getSnippet());
            }
        };
        rvPoi.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The posted point comes from the tapped item's LatLonPoint. Its title and address
                // are not sent.
                EventBus.getDefault().post(toLatLng(poiAdapter.getItem(position)), "CHOOSE_MAP_COMPANY_LOCATION");
                finish();
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        String keyWords = getIntent().getStringExtra("keyWords");
        showLoading("加载中...");
        // The empty second argument sets no category, so only the keywords and the city from
        // LocationHelper narrow the search.
        poiQuery = new PoiSearch.Query(keyWords, "", LocationHelper.getInstence(this).getCity());
        // Only the first page of ten results is requested, and no later page is asked for.
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The loading dialog is dismissed before any check, so it closes on failure too.
        dismiss();
        // 1000 is the success code; replies to an older query are dropped.
        if (rCode != 1000 || poiResult == null || !poiQuery.equals(poiResult.getQuery())) {
            showToast("对不起，没有搜索到相关数据！");
            return;
        }
        List<PoiItem> poiItems = poiResult.getPois();
        if (poiItems == null || poiItems.isEmpty()) {
            showToast("对不起，没有搜索到相关数据！");
            return;
        }
        // The list is replaced with the new results, not appended to.
        poiAdapter.setNewData(poiItems);
        // Removes markers from any earlier result, so the map matches the list.
        aMap.clear();
        for (PoiItem item : poiItems) {
            aMap.addMarker(new MarkerOptions().position(toLatLng(item)).title(item.getTitle()));
        }
        // Example: with three results the camera centres on the first at zoom 15, and the other
        // markers may lie off screen.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(poiItems.get(0)), ZOOM_LEVEL));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    private static LatLng toLatLng(PoiItem item) {
        // Each item must carry a LatLonPoint. Its latitude and longitude are copied unchanged.
        return new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the map resumes together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the base class teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}
