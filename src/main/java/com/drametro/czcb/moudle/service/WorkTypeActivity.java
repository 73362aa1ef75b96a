/*
 * Lets a company pick its frequently used work types from a grid of professional codes and remove
 * entries from its current list. start passes both lists as serializable extras, and initView
 * loads them into workTypeAdapter and historyAdapter. Tapping a history entry deletes it on the
 * server and reloads both lists through loadNoServiceWorkers. Selection lives in each PcList's
 * isSelect flag, which saveSelectedWorkTypes reads through selectedProfessionalCodes. Saving or
 * pressing back posts the "ADD_WORKADD_WORK" event and finishes.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.NoServiceWorker;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.widget.title.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class WorkTypeActivity extends BaseActivty {

    private BaseQuickAdapter<NoServiceWorker.PcList, BaseViewHolder> workTypeAdapter;
    private BaseQuickAdapter<NoServiceWorker.UseList, BaseViewHolder> historyAdapter;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.img_w)
    ImageView img_w;
    /**
     * Must keep the order of historyAdapter's rows, because the item click looks up usedId by
     * adapter position.
     */
    List<NoServiceWorker.UseList> usedWorkTypes = null;
    List<NoServiceWorker.PcList> professionalCodes = null;
    int historyCount = 0;
    /**
     * Despite the name it holds every code, not just selected ones: it is set to the same list as
     * professionalCodes, and saveSelectedWorkTypes filters it by isSelect.
     */
    List<NoServiceWorker.PcList> selectedProfessionalCodes = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        rv_content.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_history.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Each row shows the selection state of its PcList; the click flips isSelect on that
        // object and redraws every row so the new state appears.
        workTypeAdapter = new BaseQuickAdapter<NoServiceWorker.PcList, BaseViewHolder>(R.layout.item_choose_text) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final NoServiceWorker.PcList pcList) {
                baseViewHolder.setText(R.id.tv_item_choose_text, pcList.professionalName);
                baseViewHolder.getView(R.id.tv_item_choose_text).setSelected(pcList.isSelect);
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pcList.isSelect = !pcList.isSelect;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        historyAdapter = new BaseQuickAdapter<NoServiceWorker.UseList, BaseViewHolder>(R.layout.item_history) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, NoServiceWorker.UseList useList) {
                baseViewHolder.setText(R.id.tv_item_choose_text, useList.workName);
            }
        };
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Deletes on the server at once, without confirmation. The position must match the
                // order of usedWorkTypes.
                deleteHistoryItem(usedWorkTypes.get(position).usedId);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_content.setAdapter(workTypeAdapter);
        rv_history.setAdapter(historyAdapter);
        try {
            // Unchecked casts from the extras written by start. Any exception in this block, such
            // as a failing cast, is swallowed and skips the remaining steps.
            professionalCodes = (List<NoServiceWorker.PcList>) getIntent().getSerializableExtra("pcLists");
            selectedProfessionalCodes = professionalCodes;
            workTypeAdapter.replaceData(professionalCodes);
            usedWorkTypes = (List<NoServiceWorker.UseList>) getIntent().getSerializableExtra("useList");
            historyAdapter.replaceData(usedWorkTypes);
            historyCount = historyAdapter.getItemCount();
        } catch (Exception e) {

        }

        img_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebHtmlActivity.start(WorkTypeActivity.this, 7);
            }
        });
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void loadData() {

    }

    /**
     * Reloads both lists from the server using the given keyword and the base class's page value,
     * replacing the adapters' rows. Toggles made on the old PcList objects are not carried over.
     */
    private void loadNoServiceWorkers(String searchKeyword) {
        HttpServiceApi.getInstance().queryNoServiceWorker(searchKeyword, page).compose(bindToLifecycle()).safeSubscribe(new MainObserver<NoServiceWorker>() {
            @Override
            public void _onNext(NoServiceWorker noServiceWorkers) {
                showMessage("");
                usedWorkTypes = noServiceWorkers.useList;
                professionalCodes = noServiceWorkers.pcList;
                // Re-pointed so saving reads the same objects the grid now shows.
                selectedProfessionalCodes = professionalCodes;
                workTypeAdapter.replaceData(professionalCodes);
                historyAdapter.replaceData(usedWorkTypes);
            }

            @Override
            public void _onError(String msg) {
                showError(msg);
            }

            @Override
            public boolean LoadingSW() {
                return false;
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_work_type;
    }

    /**
     * Back is consumed here: it posts the same tagged event as a save and finishes without saving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Receivers must register for this exact tag string.
            EventBus.getDefault().post(0, "ADD_WORKADD_WORK");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both lists are cast to Serializable for the extras, so they must be serializable lists such
     * as ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, List<NoServiceWorker.UseList> useList, List<NoServiceWorker.PcList> pcLists) {
        Intent intent = new Intent(context, WorkTypeActivity.class);
        intent.putExtra("useList", (Serializable) useList);
        intent.putExtra("pcLists", (Serializable) pcLists);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("添加常用工种");
        mTitleBar.setRightText("保存");
        mTitleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSelectedWorkTypes();
            }
        });
    }

    private void loadProfessionalCodes() {
        HttpServiceApi.getInstance().queryAllProfessionalCode().compose(bindToLifecycle()).safeSubscribe(new MainObserver<List<NoServiceWorker.PcList>>() {
            @Override
            public void _onNext(List<NoServiceWorker.PcList> pcLists) {
                workTypeAdapter.replaceData(pcLists);
                selectedProfessionalCodes = pcLists;
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }

    /**
     * Deletes one used work type by its usedId. On success it reloads with an empty keyword, so
     * the removed entry leaves the history grid.
     */
    private void deleteHistoryItem(String deleteId) {
        HttpServiceApi.getInstance().deleteCompanyFrequentCode(deleteId).compose(bindToLifecycle()).safeSubscribe(new MainObserver<Object>() {
            @Override
            public void _onNext(Object o) {
                showMessage("");
                loadNoServiceWorkers("");
            }

            @Override
            public void _onError(String msg) {
                showError(msg);
            }
        });
    }

    /**
     * Builds one JSON object per selected code; for example, 5 codes with 2 selected give 2
     * objects. A JSONException skips only that code.
     */
    private void saveSelectedWorkTypes() {
        List<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < selectedProfessionalCodes.size(); i++) {
            if (selectedProfessionalCodes.get(i).isSelect) {
                JSONObject params = new JSONObject();
                try {
                    params.put("usedId", selectedProfessionalCodes.get(i).id);
                    params.put("usedCode", selectedProfessionalCodes.get(i).professionalCode);
                    // usedCompanyId is taken from LocationHelper's userId, not from the code.
                    params.put("usedCompanyId", LocationHelper.getInstence(this).userId());
                    params.put("usedCreateTime", selectedProfessionalCodes.get(i).created);
                    params.put("usedUpdateTime", selectedProfessionalCodes.get(i).updated);
                    jsonObjects.add(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Nothing selected: no request is sent, but the screen still posts the event and closes
        // like a successful save.
        if (jsonObjects.size() == 0) {
            EventBus.getDefault().post(0, "ADD_WORKADD_WORK");
            finish();
            return;
        }
        // String.valueOf on the list joins each object's JSON inside brackets; for example, two
        // codes give "[{...}, {...}]", which is JSON array text.
        HttpServiceApi.getInstance().addCompanyUsedCode(String.valueOf(jsonObjects)).compose(bindToLifecycle()).safeSubscribe(new MainObserver<Object>() {
            @Override
            public void _onNext(Object o) {
                EventBus.getDefault().post(0, "ADD_WORKADD_WORK");
                finish();
            }

            // On failure the screen stays open with its selections, so saving can be tried again.
            @Override
            public void _onError(String msg) {
                showError(msg);
            }
        });
    }
}
