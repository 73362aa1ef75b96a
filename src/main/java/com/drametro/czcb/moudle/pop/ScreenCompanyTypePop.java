/*
 * Builds a full-screen popup with two four-column option grids once, in the constructor; setData
 * fills them later, and isInitData tells the caller whether that has happened, so the options can
 * be loaded once and reused. Selection lives in the isSelect flags of the entity objects passed to
 * setData, so a choice survives closing and reopening the panel until 重置 or another tap changes
 * it. On 确定 the panel closes first, and then the listener receives each group's selected id.
 */
package com.drametro.czcb.moudle.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.moudle.bean.SelectOptionsEntity;

import java.util.List;

/**
 * Filter drop-down under the search bar: one work type (option set "2") and one company type
 * (option set "3"). A choice is kept in the options' isSelect flags; 重置 clears both groups and
 * 确定 reports the chosen ids to the listener.
 */
public class ScreenCompanyTypePop {
    private View anchorView;
    private PopupWindow popupWindow;
    private BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> workTypeAdapter;
    private BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> companyTypeAdapter;
    /**
     * False until setData has run; nothing resets it.
     */
    private boolean initialized = false;
    /**
     * Optional; while it is null, 确定 only closes the panel.
     */
    private ScreenListener screenListener;

    public ScreenCompanyTypePop(Context context, View anchor) {
        anchorView = anchor;
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_screen_company_type, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        RecyclerView rvWorkType = layout.findViewById(R.id.rv_screen_work_type);
        RecyclerView rvCompanyType = layout.findViewById(R.id.rv_screen_company_type);
        rvWorkType.setLayoutManager(new GridLayoutManager(context, 4));
        rvCompanyType.setLayoutManager(new GridLayoutManager(context, 4));
        rvWorkType.setAdapter(workTypeAdapter = createAdapter());
        rvCompanyType.setAdapter(companyTypeAdapter = createAdapter());

        // The dimmed area below the panel closes it.
        layout.findViewById(R.id.llayout_screen_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.tv_screen_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the marks; the panel stays open and the listener is not called
                // until 确定.
                clearSelection(workTypeAdapter);
                clearSelection(companyTypeAdapter);
            }
        });
        layout.findViewById(R.id.tv_screen_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (screenListener != null) {
                    screenListener.onScreen(selectedId(workTypeAdapter), selectedId(companyTypeAdapter));
                }
            }
        });
    }

    /**
     * Single choice per group: tapping the chosen option again unselects it.
     */
    private BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder>(R.layout.item_choose_text) {
            @Override
            protected void convert(BaseViewHolder helper, final SelectOptionsEntity option) {
                helper.setText(R.id.tv_item_choose_text, option.text);
                helper.getView(R.id.tv_item_choose_text).setSelected(option.isSelect);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggled value is taken before the loop because the loop also clears
                        // this option. Example: with A selected, tapping A gives select false and
                        // leaves nothing chosen; tapping B instead gives select true, clears A and
                        // marks B.
                        boolean select = !option.isSelect;
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).isSelect = false;
                        }
                        option.isSelect = select;
                        // The whole grid is rebound because the previously chosen item, at any
                        // position, also changed.
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    private void clearSelection(BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).isSelect = false;
        }
        // Rebinding makes each cell drop its selected look.
        adapter.notifyDataSetChanged();
    }

    /**
     * The id of the chosen option, "" when none is chosen.
     */
    private String selectedId(BaseQuickAdapter<SelectOptionsEntity, BaseViewHolder> adapter) {
        for (SelectOptionsEntity option : adapter.getData()) {
            if (option.isSelect) {
                // The first flagged option wins; the click handler keeps at most one flagged per
                // group, though flags already set in the lists given to setData are read as they
                // are.
                return String.valueOf(option.id);
            }
        }
        return "";
    }

    public void setData(List<SelectOptionsEntity> workTypes, List<SelectOptionsEntity> workExp) {
        // The second list feeds the company type grid whatever its parameter name; each call
        // replaces the previous options and any choice in them.
        workTypeAdapter.setNewData(workTypes);
        companyTypeAdapter.setNewData(workExp);
        initialized = true;
    }

    public boolean isInitData() {
        return initialized;
    }

    public void showPop() {
        // Opens the panel below the anchor view, with the left edges aligned.
        popupWindow.showAsDropDown(anchorView);
    }

    public void setOnScreenListener(ScreenListener listener) {
        screenListener = listener;
    }

    /**
     * Called on 确定 with the chosen work type and company type ids ("" for none).
     */
    public interface ScreenListener {
        void onScreen(String workType, String companyType);
    }
}
