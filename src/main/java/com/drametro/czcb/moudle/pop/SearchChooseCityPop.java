/*
 * Builds the picker once in the constructor and fills it in setData, which turns the area data
 * into a flat list of section headers and city rows and rebuilds the side index from the same
 * keys. Touching a letter in the index scrolls the list to that header. Tapping a city records it
 * in selectedCity and CustomAppication.deviceId, calls the listener and closes the popup. display
 * picks the city to show at the top before opening the window, so setData should run first for the
 * list to have content.
 */
package com.drametro.czcb.moudle.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.AreaListEntity;
import com.drametro.czcb.moudle.bean.MySectionEntity;
import com.drametro.czcb.util.LogUtil;
import com.drametro.czcb.widget.SideBar;
import com.drametro.czcb.widget.view.FullScreenPopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen city picker for searches. Same section list and side index as ChooseCityPop, but a
 * city is the choice: tapping one keeps it in CustomAppication.deviceId and reports its name.
 */
public class SearchChooseCityPop {
    private View anchorView;
    private Activity activity;
    public FullScreenPopupWindow popupWindow;
    CityChooseListener chooseListener;

    private List<MySectionEntity> sectionEntities = new ArrayList<>();
    BaseSectionQuickAdapter<MySectionEntity, BaseViewHolder> sectionAdapter;
    private LinearLayout sideBarLayout;
    private SideBar sideBar;
    private TextView tvTextDialog;
    private TextView tvLocationAddress;
    private RecyclerView rvCityContent;
    private String selectedCity;
    private boolean initialized = false;

    public SearchChooseCityPop(View anchor, Context mContext) {
        anchorView = anchor;
        // The context must be an Activity.
        activity = (Activity) mContext;
        View layout = LayoutInflater.from(mContext).inflate(R.layout.activity_choose_city, null);
        // The window is created unfocusable and then made focusable, so it takes focus and key
        // input while shown.
        popupWindow = new FullScreenPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationPreview1);
        initView(layout);
    }

    /**
     * sourceData serializes to a map from section key to an array of AreaListEntity, as api/area
     * returns it. selectCity, when given, is shown as the current city.
     */
    public void setData(Object sourceData, String selectCity) {
        if (!TextUtils.isEmpty(selectCity)) {
            selectedCity = selectCity;
        }
        // The data is serialized with Gson and read back as a JSONObject so its keys can be walked
        // whatever type the caller passed; null, a value that is not an object, or a key whose
        // value is not an array ends in the JSONException branch.
        String sourceJson = new Gson().toJson(sourceData);
        try {
            final JSONObject addressJsonObj = new JSONObject(sourceJson);
            // Key order here becomes both the section order and the letter order of the side
            // index.
            List<String> keyList = Lists.newArrayList(addressJsonObj.keys());
            List<MySectionEntity> entities = new ArrayList<>();
            Type type = new TypeToken<List<AreaListEntity>>() {
            }.getType();
            for (int i = 0; i < keyList.size(); i++) {
                // Each key yields one header entity followed by its cities, e.g. {"A":[安庆, 鞍山],
                // "B":[北京]} becomes [header A, 安庆, 鞍山, header B, 北京].
                entities.add(new MySectionEntity(true, keyList.get(i)));
                List<AreaListEntity> areaListEntities = new Gson().fromJson(addressJsonObj.getJSONArray(keyList.get(i)).toString(), type);
                for (int j = 0; j < areaListEntities.size(); j++) {
                    entities.add(new MySectionEntity(areaListEntities.get(j)));
                }
            }
            // A second call replaces the sections and the side index instead of adding to them.
            if (sideBar != null) {
                sideBarLayout.removeView(sideBar);
            }
            // Parsing is complete before the old index is touched, so a JSONException leaves the
            // previous sections and index on screen while initialized turns false.
            sideBar = new SideBar(activity);
            // The letters are the section keys themselves, which lets onSelect find a header by
            // plain string equality.
            sideBar.letters = keyList.toArray(new String[keyList.size()]);
            sideBarLayout.addView(sideBar);
            sideBar.setOnSelectListener(new SideBar.SideBarSelectListener() {
                @Override
                public void onSelect(String letter) {
                    tvTextDialog.setText(letter);
                    // Linear search for the first header equal to the letter; offset 0 puts that
                    // header at the top of the list, and a letter with no header does nothing.
                    for (int i = 0; i < sectionAdapter.getData().size(); i++) {
                        if (sectionAdapter.getData().get(i).isHeader
                                && sectionAdapter.getData().get(i).header.equals(letter)) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rvCityContent.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }

                @Override
                public void onMoveUp(String letter) {
                    // The big letter shows only while the finger is on the index.
                    tvTextDialog.setText("");
                }
            });
            // The list object the adapter was built with is refilled rather than replaced, then
            // handed back through setNewData to redraw.
            sectionEntities.clear();
            sectionEntities.addAll(entities);
            sectionAdapter.setNewData(sectionEntities);
            initialized = true;
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached only on a parse failure; after it, isInitdata no longer reports an earlier
            // successful setData.
            initialized = false;
            LogUtil.e(">>>>>  " + e.getMessage());
        }
    }

    /**
     * True once setData has parsed the city list.
     */
    public boolean isInitdata() {
        return initialized;
    }

    private void initView(View layout) {
        sideBarLayout = layout.findViewById(R.id.sidebar);
        tvTextDialog = layout.findViewById(R.id.tv_text_dialog);
        tvLocationAddress = layout.findViewById(R.id.tv_location_address);
        rvCityContent = layout.findViewById(R.id.rv_recycler_city_content);
        rvCityContent.setLayoutManager(new LinearLayoutManager(activity));
        sectionAdapter = new BaseSectionQuickAdapter<MySectionEntity, BaseViewHolder>(R.layout.item_section_content, R.layout.item_section_header, sectionEntities) {
            @Override
            protected void convertHead(BaseViewHolder helper, MySectionEntity item) {
                helper.setText(R.id.tv_header, item.header + "");
            }

            @Override
            protected void convert(BaseViewHolder helper, final MySectionEntity entity) {
                // Rows wrap a city entity in MySectionEntity; the tapped city name is read at
                // click time from the bound entity.
                helper.setText(R.id.tv_content, entity.t.city);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedCity = entity.t.city;
                        // The callers show deviceId as the chosen city before they use the name.
                        CustomAppication.deviceId = selectedCity;
                        if (chooseListener != null) {
                            chooseListener.getChooseName(selectedCity);
                        }
                        hidden();
                    }
                });
            }
        };
        rvCityContent.setAdapter(sectionAdapter);
        layout.findViewById(R.id.iv_close_this).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidden();
            }
        });
    }

    /**
     * Shows the last chosen city, or the located one before any choice.
     */
    public void display() {
        // Fallback order: the last city chosen or passed to setData, then deviceId, then the
        // located city. Example: with nothing chosen and deviceId empty, LocationHelper's city is
        // shown; after tapping 北京, 北京 is shown.
        String city = selectedCity;
        if (TextUtils.isEmpty(city)) {
            city = CustomAppication.deviceId;
        }
        if (TextUtils.isEmpty(city)) {
            city = LocationHelper.getInstence(activity).getCity();
        }
        tvLocationAddress.setText(city);
        // Anchored at the bottom of the anchor's window with the AnimationPreview1 style; the
        // layout fills the screen.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 关闭弹窗
     */
    public void hidden() {
        popupWindow.dismiss();
    }

    public void setGetChooseCityName(CityChooseListener listener) {
        // Optional; without it a tap still stores the city and closes the popup.
        this.chooseListener = listener;
    }

    public interface CityChooseListener {
        void getChooseName(String cityName);
    }
}
