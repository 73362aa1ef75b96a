/*
 * Shows workers not yet served, loaded page by page from queryNoServiceWorker, with a shift list
 * and a level list that come in the same answer. Each load replaces both choice lists, clears the
 * three chosen flags and then refills or extends the worker list. Ticking rows, picking a shift
 * and picking a level all lead to updateAddButton, which rebuilds selectedWorkers and enables the
 * add button only when all three are set within the allowed hours. Ticking a worker before a shift
 * and level are chosen opens a dialog that reuses the same two adapters, so picks made there
 * update the page too and close the dialog once both are set. The add button passes the selected
 * workers, level and shift to ToBeDecidedActivity.
 */
package com.drametro.czcb.moudle.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.NoServiceWorker;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.moudle.mine.History_Employees_Act;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.util.CustomDialog;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 未服务页面
 */

public class YetServiceActivity extends BaseRefeshAndLoadActivity {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.label_type)
    RecyclerView rvType;//班次
    @BindView(R.id.label_rank)
    RecyclerView rvRank;//等级

    @BindView(R.id.check_all)
    CheckBox check_alll;//是否全选
    @BindView(R.id.et_add)
    TextView et_ad;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.text_search)
    TextView text_search;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Index of the last clicked level, used to mark that item selected; typePosition plays the
     * same part for shifts.
     */
    int rankPosition;
    int typePosition;

    // 是否已选等级
    boolean rankChosen = false;
    // 是否已选新人
    boolean anyWorkerChecked = false;
    // 是否已选班次
    boolean typeChosen = false;

    //已选择的员工
    List<NoServiceWorker.SwaList> selectedWorkers = new ArrayList<>();
    //已选择的班次
    NoServiceWorker.UseList selectedType = null;
    //已选择的等级
    NoServiceWorker.LevelList selectedRank = null;
    //所有等级
    List<NoServiceWorker.LevelList> rankList = null;
    //所有班次
    List<NoServiceWorker.UseList> typeList = null;
    //所有上班人员
    List<NoServiceWorker.SwaList> workerList = new ArrayList<>();
    //工种对应分区
    List<NoServiceWorker.PcList> pcList = null;
    //用户剩余余额
    float userMoney = 0.0f;

    /**
     * Set by showDialog and cleared by the pick listeners once both a level and a shift are chosen
     * while it is set; onResume and those listeners dismiss the dialog only while it is true.
     */
    boolean dialogShowing = false;
    private CustomDialog dialog = null;
    private BaseQuickAdapter<NoServiceWorker.UseList, BaseViewHolder> typeAdapter;
    private BaseQuickAdapter<NoServiceWorker.LevelList, BaseViewHolder> rankAdapter;

    private BaseQuickAdapter<NoServiceWorker.SwaList, BaseViewHolder> workerAdapter;

    /**
     * 页面按钮点击
     *
     * @param view
     */
    @OnClick({R.id.ziyegonzon, R.id.et_add, R.id.fuwuhanyi, R.id.text_search, R.id.add_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //自营工种
            case R.id.ziyegonzon:
                WebHtmlActivity.start(this, 7);
                break;
            case R.id.add_label:
                // Cleared so that updateAddButton keeps the add button off until a shift is
                // clicked again.
                typeChosen = false;
                WorkTypeActivity.start(this, typeList, pcList);
                break;
            //服务含义
            case R.id.fuwuhanyi:
                WebHtmlActivity.start(this, 6);
                break;
            //增加未服务的单子
            case R.id.et_add:
                // Passes selectedWorkers with the picked level and shift, as last gathered by
                // updateAddButton and the pick listeners.
                ToBeDecidedActivity.start(this, selectedWorkers, selectedRank, selectedType);
                break;
            //搜索
            case R.id.text_search:
                if (TextUtils.isEmpty(search.getText().toString()))
                    return;
                // A non-empty keyword restarts from page 0, so the result replaces the list
                // instead of being appended to it.
                page = 0;
                loadWorkers(search.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Any event posted under this tag reloads the list from its first page with no keyword; the
     * int payload is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ADD_WORKADD_WORK")
    public void change(int num) {
        //收到事件时刷新数据
        page = 0;
        loadWorkers("");
    }

    @Override
    public View getRecyclerView() {
        return rvContent;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // page is shared with loadWorkers, which replaces the list when it is 0 and appends to it
        // otherwise.
        page = 0;
        //删除条件后重新加载人员列表
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a one-character delete that leaves the box empty reloads: "a" to "" gives
                // start 0, before 1, count 0; clearing "abc" in one step gives before 3 and does
                // not reload.
                if (TextUtils.isEmpty(s) && start == 0 && before == 1 && count == 0) {
                    page = 0;
                    loadWorkers("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        // Coming back to the page closes a dialog that was shown; the flag keeps its value, and
        // any failure here, such as dialog being null, is ignored.
        try {
            if (dialogShowing)
                dialog.dismiss();
        } catch (Exception ex) {
        }
        super.onResume();
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("未服务");
        titleBar.setRightText("历史员工");
        setEasyStatusView(esvMain);
        // The right-hand title text opens the history employees page.
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YetServiceActivity.this, History_Employees_Act.class);
                startActivity(intent);
            }
        });
    }

    // 判断下增加工队按钮是否能点击
    private void updateAddButton() {
        try {
            // The selection is rebuilt from the worker flags on every call, each load included,
            // so selectedWorkers always mirrors the checked rows.
            anyWorkerChecked = false;
            selectedWorkers.clear();
            for (int i = 0; i < workerList.size(); i++) {
                if (workerList.get(i).isChecked) {
                    anyWorkerChecked = true;
                    selectedWorkers.add(workerList.get(i));
                }
            }
            // 晚上8点后添加不能
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The button can be on only from 1:00 through 19:59. Hour 19 passes, but hour 20 and
            // hour 0 both fail the check.
            if (rankChosen && anyWorkerChecked && typeChosen && hour < 20 && hour > 0) {
                et_ad.setEnabled(true);
            } else {
                et_ad.setEnabled(false);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void initDatas() {

        try {
            typeAdapter.notifyDataSetChanged();
            rankAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }

        // Shift and level items share one item layout, and each item's isSelect flag sets the
        // selected state of its text view.
        typeAdapter = new BaseQuickAdapter<NoServiceWorker.UseList, BaseViewHolder>(R.layout.item_choose_text) {
            @Override
            protected void convert(BaseViewHolder helper, NoServiceWorker.UseList useList) {
                helper.setText(R.id.tv_item_choose_text, useList.workName);
                helper.getView(R.id.tv_item_choose_text).setSelected(useList.isSelect);
            }
        };
        rankAdapter = new BaseQuickAdapter<NoServiceWorker.LevelList, BaseViewHolder>(R.layout.item_choose_text) {
            @Override
            protected void convert(BaseViewHolder helper, NoServiceWorker.LevelList levelList) {
                helper.setText(R.id.tv_item_choose_text, levelList.levelName);
                helper.getView(R.id.tv_item_choose_text).setSelected(levelList.isSelect);
            }
        };

        // Ticking or unticking the box gives every loaded row the same state and then recomputes
        // the selection. Row listeners are detached while rows are rebound, so the refresh does
        // not fire them again.
        check_alll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < workerList.size(); i++) {
                    workerList.get(i).isChecked = isChecked;
                }
                workerAdapter.notifyDataSetChanged();
                updateAddButton();
            }
        });

        // Single choice: every level is unselected and then the clicked one is selected. rankList
        // must be the list from the latest answer that fed rankAdapter, or the indexes will not
        // match.
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rankPosition = position;
                for (int i = 0; i < rankList.size(); i++) {
                    rankList.get(i).isSelect = false;
                }
                rankList.get(rankPosition).isSelect = true;
                rankAdapter.notifyDataSetChanged();
                rankChosen = true;
                updateAddButton();

                selectedRank = rankList.get(position);
                // A dialog opened by a worker tick closes as soon as both a level and a shift have
                // been picked, whichever comes second.
                if (dialogShowing && rankChosen && typeChosen) {
                    dialog.dismiss();
                    dialogShowing = false;
                }
            }
        });

        // Same single-choice logic as the level list, applied to the shifts.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typePosition = position;
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).isSelect = false;
                }
                typeList.get(typePosition).isSelect = true;
                typeAdapter.notifyDataSetChanged();
                typeChosen = true;
                updateAddButton();

                selectedType = typeList.get(position);
                if (dialogShowing && rankChosen && typeChosen) {
                    dialog.dismiss();
                    dialogShowing = false;
                }
            }
        });
        //设置横向线性的LayoutManager
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(context);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager rankLayoutManager = new LinearLayoutManager(context);
        rankLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvRank.setLayoutManager(rankLayoutManager);
        // Shifts wrap in a four-column grid, while levels scroll in one horizontal row.
        rvType.setLayoutManager(new GridLayoutManager(context, 4));
        rvType.setAdapter(typeAdapter);
        rvRank.setAdapter(rankAdapter);
    }

    /**
     * 按搜索关键字加载未服务人员
     *
     * @param searchKeyword
     */
    private void loadWorkers(String searchKeyword) {

        // Every load, a later page included, clears the three flags, so the add button stays off
        // after it until a level and a shift are clicked again. selectedRank and selectedType keep
        // their last values.
        rankChosen = false;
        anyWorkerChecked = false;
        typeChosen = false;
        HttpServiceApi.getInstance()
                .queryNoServiceWorker(searchKeyword, page)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<NoServiceWorker>() {
                    @Override
                    public void _onError(String error) {
                        showError(error);
                    }

                    @Override
                    public void _onNext(NoServiceWorker noServiceWorker) {
                        // The choice lists come from each answer, later pages included, so which
                        // item shows as selected follows the new items' isSelect.
                        typeAdapter.replaceData(noServiceWorker.useList);
                        rankAdapter.replaceData(noServiceWorker.levelList);
                        // If this unticks the box, its listener unticks the rows loaded so far,
                        // before this answer's rows are put in below.
                        check_alll.setChecked(false);

                        //所有等级
                        rankList = noServiceWorker.levelList;
                        //所有班次
                        typeList = noServiceWorker.useList;
                        //所需要班次对应分区
                        pcList = noServiceWorker.pcList;

                        parseUserMoney(noServiceWorker.userMoney);
                        // The adapter's own list holds every loaded page's rows.
                        workerList = workerAdapter.getData();
                        //第一页才重置内容
                        if (page == 0) {
                            workerAdapter.replaceData(noServiceWorker.swaList);
                        } else {
                            workerAdapter.addData(noServiceWorker.swaList);
                            workerAdapter.loadMoreComplete();
                        }
                        // A page of fewer than 10 rows marks the end. A page of 7 stops further
                        // load-more requests, while a page of 10 allows another one.
                        if (noServiceWorker.swaList.size() < 10) {
                            workerAdapter.loadMoreEnd();
                        }
                        // empty() and content() switch the status view registered in setTitleBar.
                        if (workerAdapter.getData().isEmpty()) {
                            empty();
                        } else {
                            content();
                        }
                        // The area holding the worker list is hidden when no workers are loaded.
                        layout.setVisibility(workerList.size() == 0 ? View.GONE : View.VISIBLE);
                        // Recomputes the selection against the new rows; with the flags just
                        // cleared, the add button ends up off.
                        updateAddButton();
                    }

                    @Override
                    public boolean LoadingSW() {
                        return false;
                    }
                });//end rxjava
    }

    /**
     * A value that Float.valueOf cannot parse, null included, leaves userMoney at its previous
     * value.
     */
    private void parseUserMoney(String userMoney) {
        try {
            this.userMoney = Float.valueOf(userMoney);
        } catch (Exception ex) {
        }
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void loadData() {
        // Loads with no keyword at the current value of page.
        loadWorkers("");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Builds the worker adapter and attaches it to rvContent. The select-all listener set in
        // initDatas calls workerAdapter, so this must have run before that box is ticked.
        workerAdapter = new BaseQuickAdapter<NoServiceWorker.SwaList, BaseViewHolder>(R.layout.item_yet_service) {


            @Override
            protected void convert(final BaseViewHolder helper, final NoServiceWorker.SwaList item) {
                // Rows are recycled: the previous item's listener is dropped before the box is set,
                // then replaced to point at the current item.
                CheckBox checkBox = (CheckBox) helper.getView(R.id.check_time);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isChecked);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {

                        //如果工种和工种等级没选中，显示选框
                        if (selectedRank == null ||
                                selectedType == null ||
                                !typeChosen ||
                                !rankChosen) {
                            showDialog();
                        }

                        item.isChecked = isChecked;
                        updateAddButton();

                    }
                });

                // The check box label is the worker's date, formatted from goWorkTime.
                helper.setText(R.id.check_time, DateUtils.timeStampYMDd(item.goWorkTime));
                helper.setText(R.id.text_name, item.name);
                helper.setText(R.id.text_sfz, item.idCardno);
                // Rows with no work name hide that view.
                if (TextUtils.isEmpty(item.workName)) {
                    helper.getView(R.id.work_name).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.work_name, item.workName);
                }

                ImageLoader.loadRoundWorkerImgB(item.avatar, (ImageView) helper.getView(R.id.image_icon));

                ((LinearLayout) helper.getView(R.id.item_noservice)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the detail page for this worker's id.
                        RecordWorkerDetail.start(mContext, String.valueOf(item.workerId), "", 0);
                    }
                });
            }
        };
        rvContent.setAdapter(workerAdapter);
        return workerAdapter;
    }

    // 弹选班次等级
    public void showDialog() {
        // Set first so that the level and shift listeners know to close the dialog once both are
        // picked.
        dialogShowing = true;

        try {
            // Any earlier dialog is closed before a new one replaces it, so only one is up at a
            // time.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception ex) {
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);
        RecyclerView rvType_dialog = (RecyclerView) dialogView.findViewById(R.id.dialog_label_type);
        RecyclerView rvRank_dialog = (RecyclerView) dialogView.findViewById(R.id.dialog_label_rank);
        View addLabel = dialogView.findViewById(R.id.dialog_add_label);

        //设置横向线性的LayoutManager
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(context);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager rankLayoutManager = new LinearLayoutManager(context);
        rankLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvRank_dialog.setLayoutManager(rankLayoutManager);
        rvType_dialog.setLayoutManager(new GridLayoutManager(context, 3));
        // The dialog reuses the page's adapters, so a pick here runs the same listeners and
        // updates the page's lists too; shifts use three columns here instead of four.
        rvType_dialog.setAdapter(typeAdapter);
        rvRank_dialog.setAdapter(rankAdapter);
        addLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WorkTypeActivity with the current shift and area lists, as the page's own
                // add-label button does.
                if (dialog != null) {
                    WorkTypeActivity.start(context, typeList, pcList);
                }
            }
        });

        dialog = new CustomDialog(context, dialogView, false, false);
        dialog.show();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_yet_service;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The worker list is a plain vertical list.
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before loading, with the keyword in the search box.
        page++;
        loadWorkers(search.getText().toString());
    }
}
