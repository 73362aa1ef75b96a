/*
 * Full-screen popup that lets the user pick a city and then one of its districts. setData
 * serializes any object with Gson into a JSON object. Its top-level keys become both the side
 * letter index and the section headers, and each header is followed by the AreaListEntity rows
 * under its key. Tapping a city fills a four-column grid, inside the list header, with that city's
 * comma-separated districts. Tapping a district reports the city and district to the listener,
 * stores them in CustomAppication statics, and dismisses the popup. The constructor runs initView
 * before any setData or display call, because both of them dereference viewHolder and the
 * adapters.
 */
package com.drametro.czcb.moudle.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.R;
import com.drametro.czcb.moudle.bean.AreaListEntity;
import com.drametro.czcb.moudle.bean.MySectionEntity;
import com.drametro.czcb.moudle.bean.SelectOptionsEntity;
import com.drametro.czcb.util.LogUtil;
import com.drametro.czcb.widget.SideBar;
import com.drametro.czcb.widget.view.FullScreenPopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityPop {
    private View anchorView;
    private Activity activity;
    public float screenWidth;
    public float screenHeight;
    public FullScreenPopupWindow popupWindow;
    ViewHolder viewHolder;
    ChooseCityNameListener chooseListener;

    /**
     * Holds the section rows: one header entry per top-level key, followed by that key's area
     * entries. The adapter is built on this list, and setData rebuilds it.
     */
    private List<MySectionEntity> sectionEntities = new ArrayList<>();
    BaseSectionQuickAdapter<MySectionEntity, BaseViewHolder> sectionAdapter;
    private View headerView;
    private RecyclerView cityContentView;
    private TextView nowCityView;
    private BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> optionAdapter;
    private String cachedKey;
    /**
     * City that is paired with a district tap. It is set by a city tap, by display() from
     * CustomAppication.deviceId, or by display(String, String).
     */
    private String selectedCity;
    /**
     * True only after the last setData parsed its whole source without a JSONException. Callers
     * read it through isInitdata().
     */
    private boolean initialized = false;

    public ChooseCityPop(View anchor, Context mContext) {
        anchorView = anchor;
        // The context must be an Activity, or this cast throws ClassCastException. The activity
        // supplies the window manager, the header inflation and the SideBar.
        activity = (Activity) mContext;
        DisplayMetrics dm = new DisplayMetrics();
        // 获取默认的显示器
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 加载弹窗布局
        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.activity_choose_city, null);
        // 测量View的宽高
        layout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        popupWindow = new FullScreenPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationPreview1);
        // initView has to run here, while the inflated layout is at hand, so that viewHolder, both
        // adapters and the close button exist before the popup is used.
        initView(layout);
    }


    public void setData(Object sourceData, String selectCity) {
        // sourceData must serialize to a JSON object whose values are arrays of area entries. A
        // JSON array or primitive makes the JSONObject constructor below throw, and control goes
        // to the catch.
        String sourceJson = new Gson().toJson(sourceData);
        // Shows CustomAppication.token, the static that a district tap in this popup writes.
        viewHolder.tvLocationAddress.setText(CustomAppication.token);
        List<String> keyList = new ArrayList<>();
        try {
            final JSONObject addressJsonObj = new JSONObject(sourceJson);
            // One key order, as keys() yields it, drives both the side letters and the header
            // order. So every side letter has a header with the same text.
            keyList = Lists.newArrayList(addressJsonObj.keys());
            SideBar sideBar = new SideBar(activity);
            sideBar.letters = keyList.toArray(new String[keyList.size()]);
            // A later call replaces the side index and the sections instead of adding to them.
            viewHolder.linearLayout.removeAllViews();
            viewHolder.linearLayout.addView(sideBar);

            sideBar.setOnSelectListener(new SideBar.SideBarSelectListener() {
                @Override
                public void onSelect(String letter) {
                    viewHolder.tvTextDialog.setText(letter);
                    // Linear search for the first header whose text equals the tapped letter. If
                    // none matches, the letter is still shown but nothing scrolls.
                    for (int i = 0; i < sectionAdapter.getData().size(); i++) {
                        if (sectionAdapter.getData().get(i).isHeader
                                && sectionAdapter.getData().get(i).header.equals(letter)) {

                            viewHolder.rvRecyclerCityContent.scrollToPosition(i);
                            LinearLayoutManager mLayoutManager =
                                    (LinearLayoutManager) viewHolder.rvRecyclerCityContent.getLayoutManager();
                            // 偏移一位，跳过列表头部
                            mLayoutManager.scrollToPositionWithOffset(i + 1, 0);
                            return;
                        }
                    }
                }

                @Override
                public void onMoveUp(String letter) {

                }
            });

            // Rebuilt from scratch on each call. For key K1 with two areas and K2 with one, the
            // list becomes header K1, area, area, header K2, area: five entries.
            sectionEntities.clear();
            for (int i = 0; i < keyList.size(); i++) {
                sectionEntities.add(new MySectionEntity(true, keyList.get(i)));
                List<AreaListEntity> areaListEntities = new ArrayList<>();
                Type type = new TypeToken<List<AreaListEntity>>() {
                }.getType();
                // getJSONArray throws JSONException when a key's value is not an array. By then
                // the side index has already been replaced, sectionEntities holds only the entries
                // built so far, and setNewData is skipped.
                areaListEntities = new Gson().fromJson(addressJsonObj.getJSONArray(keyList.get(i)).toString(), type);
                for (int j = 0; j < areaListEntities.size(); j++) {
                    sectionEntities.add(new MySectionEntity(areaListEntities.get(j)));
                }
            }
            sectionAdapter.setNewData(sectionEntities);
            initialized = true;


        } catch (JSONException e) {
            e.printStackTrace();
            initialized = false;
            LogUtil.e(">>>>>  " + e.getMessage());
        }


    }

    public boolean isInitdata() {
        return initialized;
    }

    /**
     * The section adapter is attached before the header view is added, and nowCityView and
     * optionAdapter are set up afterwards. The row click listeners touch those fields only when a
     * row is tapped, which happens after this method returns.
     */
    private void initView(View layout) {
        viewHolder = new ViewHolder(layout);
        headerView = View.inflate(activity, R.layout.layout_choose_city_header, null);
        viewHolder.rvRecyclerCityContent.setLayoutManager(new LinearLayoutManager(activity));
        // convertHead fills header rows with the key text. convert fills area rows with the city
        // name and gives them a tap handler.
        sectionAdapter = new BaseSectionQuickAdapter<MySectionEntity, BaseViewHolder>(R.layout.item_section_content, R.layout.item_section_header, sectionEntities) {
            @Override
            protected void convertHead(BaseViewHolder helper, MySectionEntity item) {
                helper.setText(R.id.tv_header, item.header + "");
            }

            @Override
            protected void convert(BaseViewHolder helper, final MySectionEntity entity) {
                helper.setText(R.id.tv_content, entity.t.city);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<SelectOptionsEntity> optionsEntities = new ArrayList<>();
                        // Each comma-separated district becomes one unselected option, so "X,Y,Z"
                        // gives three. An empty string gives one option with empty text, because
                        // split returns a single empty element.
                        for (int i = 0; i < Arrays.asList(entity.t.districts.split(",")).size(); i++) {
                            optionsEntities.add(new SelectOptionsEntity(Arrays.asList(entity.t.districts.split(",")).get(i), false));
                        }
                        // Remembering the city here lets a later district tap report the city and
                        // district together.
                        selectedCity = entity.t.city;
                        nowCityView.setVisibility(View.VISIBLE);
                        nowCityView.setText(selectedCity);
                        optionAdapter.setNewData(optionsEntities);
                        // Position 0 is the list header, which holds the district grid that was
                        // just refilled.
                        viewHolder.rvRecyclerCityContent.scrollToPosition(0);//滑动默认到头部
                    }
                });
            }
        };

        viewHolder.rvRecyclerCityContent.setAdapter(sectionAdapter);
        sectionAdapter.addHeaderView(headerView);

        cityContentView = headerView.findViewById(R.id.rv_choose_city_content);
        nowCityView = headerView.findViewById(R.id.tv_now_city);
        cityContentView.setLayoutManager(new GridLayoutManager(activity, 4));
        optionAdapter = new BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder>(R.layout.item_choose_city_text) {
            @Override
            protected void convert(BaseViewHolder helper, final SelectOptionsEntity option) {

                // Selection lives in each SelectOptionsEntity, so a recycled row has to be set in
                // both branches.
                if (option.isSelect) {
                    helper.getView(R.id.tv_item_choose_text).setSelected(true);
                } else {
                    helper.getView(R.id.tv_item_choose_text).setSelected(false);
                }
                helper.setText(R.id.tv_item_choose_text, option.text);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the district that is already selected does nothing, so the
                        // listener is not called twice for the same choice.
                        if (option.isSelect) {
                            return;
                        }
                        // Clears every option and then marks this one, so at most one option is
                        // selected. notifyDataSetChanged then redraws every row to match.
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).isSelect = false;
                        }

                        option.isSelect = true;
                        notifyDataSetChanged();
                        // Without a listener the selection changes only visually: the statics are
                        // not written and the popup stays open.
                        if (chooseListener != null) {
                            chooseListener.getChooseName(selectedCity, option.text);
                            // The district goes into token and the city into deviceId. display()
                            // and setData read these back to prefill the address text and
                            // selectedCity.
                            CustomAppication.token = option.text;
                            CustomAppication.deviceId = selectedCity;
                            hidden();
                        }

                    }
                });
            }
        };
        cityContentView.setAdapter(optionAdapter);


        viewHolder.iv_close_this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidden();
            }
        });

    }


    /**
     * 显示在屏幕底部
     */
    public void display() {
        // Restores the city saved by the last district tap in this class. A district tapped before
        // any city tap in this showing is then reported with that city.
        selectedCity = CustomAppication.deviceId;
        viewHolder.tvLocationAddress.setText(CustomAppication.token);
        // Gravity.BOTTOM with zero offsets places the popup against the bottom of the window that
        // contains anchorView.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void display(String selectCity, String selectAddress) {
        // Takes the city from the caller instead of from the statics.
        this.selectedCity = selectCity;
        viewHolder.tvLocationAddress.setText(CustomAppication.token);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 关闭弹窗
     */
    public void hidden() {
        popupWindow.dismiss();
    }


    public void setGetChooseCityName(ChooseCityNameListener listener) {
        this.chooseListener = listener;
    }

    public interface ChooseCityNameListener {
        void getChooseName(String cityName, String districtName);
    }

    /**
     * ButterKnife.bind in the constructor fills these five fields through
     * ChooseCityPop$ViewHolder_ViewBinding. It throws if any id is missing, so the fields are
     * non-null once a ViewHolder exists.
     */
    public class ViewHolder {
        @BindView(R.id.sidebar)
        LinearLayout linearLayout;
        @BindView(R.id.tv_text_dialog)
        TextView tvTextDialog;
        @BindView(R.id.tv_location_address)
        TextView tvLocationAddress;
        @BindView(R.id.rv_recycler_city_content)
        RecyclerView rvRecyclerCityContent;
        @BindView(R.id.iv_close_this)
        ImageView iv_close_this;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
