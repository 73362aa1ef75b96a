/*
 * Lists the workers who have a service at one of three levels for the user passed in the start
 * intent, and lets that user page through them, filter them and change or cancel each worker's
 * level. Every load goes through queryServiceWorker with the shared fields userId, serviceLevel,
 * typeCode, searchName and page, so each control first sets these fields and then calls
 * loadWorkers. A first-page load after a level pick also decides between the list layout and the
 * no-worker layout and rebuilds the type tabs from the rows it got. Row buttons record the chosen
 * worker and level in fields that the later button press and server callbacks read back.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseRefeshAndLoadActivity;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.HasServiceWorker;
import com.drametro.czcb.moudle.bean.TabEntity;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;
import com.drametro.czcb.widget.view.RadiusTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 已服务页面
 */
public class HasServiceActivity extends BaseRefeshAndLoadActivity {

    /**
     * Level tabs built from serviceLevelNames, where tab position 0, 1 or 2 sets serviceLevel to
     * "1", "2" or "3".
     */
    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Type filter tabs, where tab 0 is "全部" (empty typeCode) and tab n maps to typeList entry n-1;
     * loadWorkers hides it when the first level page is empty.
     */
    @BindView(R.id.ctlayout_change_type)
    CommonTabLayout ctlayoutChangeType;
    /**
     * Shown together with the type tabs when there are rows, and swapped with layoutnoworker when
     * the first level page is empty.
     */
    @BindView(R.id.hasservice_layout_list)
    LinearLayout layoutlist;
    @BindView(R.id.hasservice_noworker)
    RelativeLayout layoutnoworker;
    @BindView(R.id.hasservice_tv_add)
    TextView jumptoadd;
    @BindView(R.id.search)
    EditText nameSearch;
    @BindView(R.id.hasservice_search)
    TextView btnSearch;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;

    /**
     * Read from the "userid" extra in initView, and sent with every worker query and to the worker
     * record screen.
     */
    String userId;

    private String[] serviceLevelNames = new String[]{"一级服务", "二级服务", "三级服务"};
    private String[] serviceLevelNamesWithNone = new String[]{"无服务", "一级服务", "二级服务", "三级服务"};

    /**
     * Level sent to the server as "1", "2" or "3"; it starts at "1" to match level tab 0, and it
     * also decides which two other levels each row offers.
     */
    String serviceLevel = "1";
    /**
     * Empty means every type; otherwise it holds the typeCode of the selected type tab.
     */
    String typeCode = "";
    /**
     * Empty means no name filter; it only changes when the search button is pressed, not while the
     * user is typing.
     */
    String searchName = "";
    private List<String> tabNames;
    private ArrayList<CustomTabEntity> tabEntities;

    /**
     * Types of the current level that have at least one matching row; type tab position n reads
     * entry n-1.
     */
    private List<HasServiceWorker.TypeList> typeList;
    /**
     * Created in getAdapter and used by initView's item click listener and by initDatas, so
     * getAdapter has to run before both.
     */
    private BaseQuickAdapter<HasServiceWorker.SwaList, BaseViewHolder> workerAdapter;

    /**
     * True after a level tab pick and false after a pick in initView's type tab listener;
     * loadWorkers rebuilds the type tabs and switches layouts only while this is true and page is
     * 0.
     */
    boolean isCurrentLeayoutSegment = true;

    /**
     * New level chosen with levelOne or levelTwo, sent by levelReplace of the row it was chosen on.
     */
    String selectedLevel;
    /**
     * Worker id of the row whose level was chosen last.
     */
    String levelWorkerId;
    /**
     * Set by a row's cancel or level change button, then read back by the delete request that runs
     * after the dialog is confirmed.
     */
    String selectedWorkerId;

    /**
     * Starts the screen with the user id stored under the "userid" extra, which initView reads
     * back.
     */
    public static void start(Context context, String userid) {
        Intent intent = new Intent(context, HasServiceActivity.class);
        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_has_service;
    }

    @Override
    protected void setTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setTitleMainText("已服务");
        // The right text opens the worker record list for the same userId.
        mTitleBar.setRightText("员工记录");
        mTitleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkerRecordListActivity.start(context, userId);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Page numbers are zero-based, and page 0 is the call that replaces the whole list.
        page = 0;
        setEasyStatusView(esvMain);
        userId = getIntent().getStringExtra("userid");

        layoutlist.setVisibility(View.VISIBLE);
        layoutnoworker.setVisibility(View.GONE);

        //segmentTabLayout
        tl1.setTabData(serviceLevelNames);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // If the box held exactly one character, clearing it counts as a one-character
                // delete in the TextWatcher, which starts one more page-0 load.
                nameSearch.setText("");
                searchName = "";
                isCurrentLeayoutSegment = true;
                // Each case sets the level string to position + 1, clears the type filter and
                // reloads from page 0; for example, position 2 sends serviceLevel "3".
                switch (position) {
                    case 0:
                        serviceLevel = "1";
                        typeCode = "";
                        resetTabAndLoad(0);
                        break;
                    case 1:
                        serviceLevel = "2";
                        typeCode = "";
                        resetTabAndLoad(1);
                        break;
                    case 2:
                        serviceLevel = "3";
                        typeCode = "";
                        resetTabAndLoad(2);
                        break;
                }
                //ctlayoutChangeType为GONE的时候是无数据
                if (ctlayoutChangeType.getVisibility() != View.GONE) {
                    ctlayoutChangeType.setCurrentTab(0);
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        //按名字查询
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored only here. isCurrentLeayoutSegment is left unchanged, so a
                // page-0 search after a level pick also rebuilds the type tabs from the rows that
                // match.
                searchName = nameSearch.getText().toString();

                if (ctlayoutChangeType.getVisibility() != View.GONE) {
                    ctlayoutChangeType.setCurrentTab(0);
                }

                // A name search always runs across every type, so the type filter is cleared along
                // with the tab reset above.
                typeCode = "";
                page = 0;
                loadWorkers();

            }
        });


        //输入法删除所有文字的时候 重置员工搜索
        nameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The three watcher callbacks only log their arguments, except for the empty-text
                // check in onTextChanged.
                Log.i("TAG", start + " | " + count + " | " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.i("TAG", start + " | " + before + " | " + count);
                if (TextUtils.isEmpty(s)) {
                    // Matches the user deleting the last remaining character: for example, a
                    // backspace on "王" gives start 0, before 1, count 0. Clearing a longer text at
                    // once has before greater than 1 and does not reload.
                    if (start == 0 && before == 1 && count == 0) {
                        searchName = "";
                        page = 0;
                        loadWorkers();
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("TAG", s.toString());
            }
        });

        //设置ctlayoutChangeType的点击事件
        ctlayoutChangeType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A type pick keeps the current layout and type tabs, because loadWorkers only
                // rebuilds them while this flag is true.
                isCurrentLeayoutSegment = false;
                nameSearch.setText("");
                searchName = "";
                if (position == 0) {
                    typeCode = "";
                    page = 0;
                    loadWorkers();
                } else {
                    // Subtracts one to skip the "全部" tab: position 2 reads typeList entry 1.
                    typeCode = typeList.get(position - 1).typeCode;
                    page = 0;
                    loadWorkers();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //暂无服务跳转
        jumptoadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens YetServiceActivity; onResume reloads page 0 when the user comes back.
                Intent intent = new Intent(context, YetServiceActivity.class);
                startActivity(intent);
            }
        });

        //列表点击，变动
        workerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // workerId is turned into a String by concatenation. Position matches workerList
                // because it is the adapter's own list of every loaded page.
                RecordWorkerDetail.start(context, workerList.get(position).workerId + "", workerList.get(position).workName, workerList.get(position).serviceLevel);
            }
        });
    }

    @Override
    public void initDatas() {
        // Attaches the adapter that getAdapter created to the list.
        rvContent.setAdapter(workerAdapter);
    }

    @Override
    protected void onResume() {
        // Reloads from the first page on every return to the screen, including after the detail
        // page or YetServiceActivity.
        page = 0;
        loadWorkers();
        super.onResume();
    }

    /**
     * 根据当前的类型查询 服务  用于检验员工是否有服务
     */
    private void queryWorkers() {
        // Requests the current page. With no rows it hides the list, the type tabs and the level
        // tabs and shows the no-worker layout; with rows it only sets serviceLevel back to "1".
        HttpServiceApi
                .getInstance()
                .queryServiceWorker(userId, serviceLevel, typeCode, searchName, this.page)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<HasServiceWorker>() {
                    @Override
                    public void _onNext(HasServiceWorker hasServiceWorker) {
                        if (hasServiceWorker.swaList.size() == 0) {
                            layoutlist.setVisibility(View.GONE);
                            layoutnoworker.setVisibility(View.VISIBLE);
                            ctlayoutChangeType.setVisibility(View.GONE);
                            tl1.setVisibility(View.GONE);
                            // Binds the same YetServiceActivity jump that initView already sets on
                            // this view.
                            jumptoadd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, YetServiceActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            serviceLevel = "1";
                        }

                    }

                    @Override
                    public void _onError(String message) {
                        showError(message);
                    }
                });
    }

    /**
     * 初始化load类型
     */
    private void loadTypeTabs() {
        // Requests the current page and builds the type tabs from the response's typeList without
        // filtering out empty types. The listener it sets leaves isCurrentLeayoutSegment
        // unchanged.
        HttpServiceApi
                .getInstance()
                .queryServiceWorker(userId, serviceLevel, typeCode, searchName, this.page)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<HasServiceWorker>() {
                    @Override
                    public void _onNext(HasServiceWorker hasServiceWorker) {
                        typeList = hasServiceWorker.typeList;
                        tabNames = new ArrayList<>();
                        tabNames.add("全部");
                        tabEntities = new ArrayList<>();
                        for (int i = 0; i < typeList.size(); i++) {
                            tabNames.add(typeList.get(i).typeName);
                        }
                        for (int i = 0; i < tabNames.size(); i++) {
                            tabEntities.add(new TabEntity(tabNames.get(i), 0, 0));
                        }

                        //ctlayout的tab设置
                        ctlayoutChangeType.setTabData(tabEntities);
                        // Padding between the type tab titles.
                        ctlayoutChangeType.setTabPadding(5);

                        ctlayoutChangeType.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                nameSearch.setText("");
                                searchName = "";
                                if (position == 0) {
                                    typeCode = "";
                                    page = 0;
                                    loadWorkers();
                                } else {
                                    typeCode = typeList.get(position - 1).typeCode;
                                    page = 0;
                                    loadWorkers();
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });

                    }

                    @Override
                    public void _onError(String message) {
                        showError(message);
                    }
                });
    }

    /**
     * Holds the adapter's own data list after each load, so an item click position indexes the
     * same rows that are on screen.
     */
    List<HasServiceWorker.SwaList> workerList = new ArrayList<>();

    /**
     * Loads one page with the current level, type, name and page fields. Page 0 replaces the rows
     * and later pages append; a page-0 level load also switches layouts and rebuilds the type
     * tabs.
     */
    private void loadWorkers() {
        HttpServiceApi
                .getInstance()
                .queryServiceWorker(userId, serviceLevel, typeCode, searchName, this.page)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<HasServiceWorker>() {
                    @Override
                    public void _onNext(HasServiceWorker hasServiceWorker) {

                        // Only level loads of the first page show the empty layout. A type filter
                        // or search with no rows keeps the current layout and just shows an empty
                        // list, and a later page only adds its rows.
                        if (isCurrentLeayoutSegment && page == 0) {
                            if (hasServiceWorker.swaList.size() == 0) {
                                layoutlist.setVisibility(View.GONE);
                                layoutnoworker.setVisibility(View.VISIBLE);
                                ctlayoutChangeType.setVisibility(View.GONE);
                                // Returns before the adapter update, so the rows from the previous
                                // level stay in the hidden list until the next load that has rows.
                                return;
                            } else {
                                layoutlist.setVisibility(View.VISIBLE);
                                layoutnoworker.setVisibility(View.GONE);
                                ctlayoutChangeType.setVisibility(View.VISIBLE);
                            }
                        }

                        if (isCurrentLeayoutSegment && page == 0) {
                            // typeList is the response's own list, so the removals below change
                            // the list that tab positions later index into.
                            typeList = hasServiceWorker.typeList;

                            // 去掉没有员工的类型
                            for (int i = 0; i < hasServiceWorker.typeList.size(); i++) {
                                int num = 0;
                                for (int j = 0; j < hasServiceWorker.swaList.size(); j++) {
                                    if (hasServiceWorker.typeList.get(i).typeName.equals(hasServiceWorker.swaList.get(j).workName)) {
                                        num += 1;
                                    }
                                }
                                if (num == 0) {
                                    typeList.remove(i);
                                    i--;
                                }
                            }

                            // Tab titles are "全部" followed by the types that remain, in the order
                            // the server sent them.
                            tabNames = new ArrayList<>();
                            tabNames.add("全部");
                            tabEntities = new ArrayList<>();
                            if (hasServiceWorker.swaList.size() > 0) {
                                for (int i = 0; i < typeList.size(); i++) {
                                    tabNames.add(typeList.get(i).typeName);
                                }
                                for (int i = 0; i < tabNames.size(); i++) {
                                    tabEntities.add(new TabEntity(tabNames.get(i), 0, 0));
                                }
                            } else {
                                tabEntities.add(new TabEntity("全部", 0, 0));
                            }


                            // The type tabs are only updated while they are visible.
                            if (ctlayoutChangeType.getVisibility() != View.GONE) {
                                ctlayoutChangeType.setTabData(tabEntities);
                            }
                        }

                        // The first page replaces the whole list and a later page is appended.
                        // workerList is the adapter's own list so item clicks index into it.
                        if (page == 0) {
                            workerAdapter.replaceData(hasServiceWorker.swaList);
                        } else {
                            workerAdapter.addData(hasServiceWorker.swaList);
                            workerAdapter.loadMoreComplete();
                        }
                        workerList = workerAdapter.getData();

                        // A page with fewer than 10 rows is taken to be the last one. For example,
                        // 7 rows end the load-more at once, while a final page of exactly 10 rows
                        // leads to one more request that returns 0 rows and then ends it.
                        if (hasServiceWorker.swaList.size() < 10) {
                            workerAdapter.loadMoreEnd();
                        }

                        // Ends the pull-to-refresh animation started by onRefreshBegin once the
                        // data is shown.
                        if (ptrLayout.isRefreshing()) {
                            ptrLayout.refreshComplete();
                        }

                    }

                    @Override
                    public void _onError(String message) {
                        showError(message);
                    }
                });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Builds the adapter for item_has_service rows. Each row is bound in bindWorkerItem, which
        // also sets the row's level, cancel and change buttons for the current serviceLevel.
        workerAdapter = new BaseQuickAdapter<HasServiceWorker.SwaList, BaseViewHolder>(R.layout.item_has_service) {
            @Override
            protected void convert(BaseViewHolder helper, HasServiceWorker.SwaList item) {
                bindWorkerItem(helper, item);
            }

            protected void bindWorkerItem(BaseViewHolder helper, HasServiceWorker.SwaList item) {
                // Shows the service period as the first order date, a hyphen, and then either the
                // cancel date or "至今" when cancelOrderTime is 0.
                helper.setText(R.id.hasservice_tv_time, DateUtils.timeStampYMDd(item.oneOrderTime) + "-" + (item.cancelOrderTime == 0 ? "至今" : DateUtils.timeStampYMDd(item.cancelOrderTime)));
                helper.setText(R.id.hasservice_text_name, item.name);

                // An empty workName hides the label; otherwise the label is set to the name.
                if (TextUtils.isEmpty(item.workName)) {
                    helper.getView(R.id.hasservice_work_name).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.hasservice_work_name, item.workName);
                }

                helper.setText(R.id.hasservice_tv_idno, item.idCardno);

                ImageLoader.loadRoundWorkerImgB(item.avatar, (ImageView) helper.getView(R.id.hasservice_iv_headicon));

                TextView cancelService = helper.getView(R.id.cancel_service);
                TextView levelReplace = helper.getView(R.id.level_replace);
                RadiusTextView levelOne = helper.getView(R.id.level_one);
                RadiusTextView levelTwo = helper.getView(R.id.level_two);

                // Rows are reused for other workers, so both level buttons are cleared before they
                // are bound; otherwise a reused row could show another worker's highlighted
                // choice.
                levelOne.setSelected(false);
                levelTwo.setSelected(false);
                // The two buttons offer the two levels other than the current one: level 1 offers
                // 2 and 3, level 2 offers 1 and 3, and level 3 offers 1 and 2.
                if (serviceLevel.equals("1")) {
                    levelOne.setText("二级服务");
                    levelTwo.setText("三级服务");


                    levelOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedLevel = "2";
                            // Ties the chosen level to this row's worker, so levelReplace on a
                            // different row can tell that the choice is not its own.
                            levelWorkerId = item.workerId + "";
                            levelOne.setSelected(true);
                            levelTwo.setSelected(false);
                        }
                    });

                    levelTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedLevel = "3";
                            levelWorkerId = item.workerId + "";
                            levelTwo.setSelected(true);
                            levelOne.setSelected(false);
                        }
                    });


                } else if (serviceLevel.equals("2")) {
                    levelOne.setText("一级服务");
                    levelTwo.setText("三级服务");

                    levelOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedLevel = "1";
                            levelWorkerId = item.workerId + "";
                            levelOne.setSelected(true);
                            levelTwo.setSelected(false);
                        }
                    });

                    levelTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedLevel = "3";
                            levelWorkerId = item.workerId + "";
                            levelTwo.setSelected(true);
                            levelOne.setSelected(false);
                        }
                    });

                } else if (serviceLevel.equals("3")) {
                    levelOne.setText("一级服务");
                    levelTwo.setText("二级服务");

                    levelOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedLevel = "1";
                            levelWorkerId = item.workerId + "";
                            levelOne.setSelected(true);
                            levelTwo.setSelected(false);
                        }
                    });

                    levelTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedLevel = "2";
                            levelWorkerId = item.workerId + "";
                            levelTwo.setSelected(true);
                            levelOne.setSelected(false);
                        }
                    });
                }

                //取消服务
                cancelService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the device's local clock. Only hours 1 through 19 are allowed:
                        // 19:59 (hour 19) passes, while 20:00 (hour 20) and 00:30 (hour 0) show
                        // the refusal toast.
                        Calendar calendar = Calendar.getInstance();
                        int current_hour = calendar.get(Calendar.HOUR_OF_DAY);

                        if (current_hour < 20 && current_hour >= 01) {
                            // Kept in a field because the dialog and the network callback run
                            // after this click handler has returned.
                            selectedWorkerId = item.workerId + "";
                            ConfirmDialog.show(mContext, "是否取消该员工服务?", "否", "是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the "是" button sends the cancel request; "否" just
                                    // closes the dialog.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        HttpServiceApi
                                                .getInstance()
                                                .deleteWorkerService(selectedWorkerId)
                                                .compose(bindToLifecycle())
                                                .safeSubscribe(new MainObserver<String>() {
                                                    @Override
                                                    public void _onNext(String s) {
                                                        showToast("取消购买成功");
                                                        // Reloads from page 0 so the list matches the server
                                                        // after the cancel.
                                                        page = 0;
                                                        loadWorkers();
                                                    }

                                                    @Override
                                                    public void _onError(String message) {
                                                        showError(message);
                                                    }
                                                });
                                    }
                                }
                            }).setCanceledOnTouchOutside(false);
                        } else {
                            showToast("20:00-01:00不可操作");
                        }
                    }
                });

                //变动等级
                levelReplace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Calendar calendar = Calendar.getInstance();
                        int current_hour = calendar.get(Calendar.HOUR_OF_DAY);

                        // Uses the same hour rule as the cancel button: allowed from 01:00 until
                        // 19:59.
                        if (current_hour < 20 && current_hour >= 01) {
                            selectedWorkerId = item.workerId + "";
                            // A level chosen on another row, or none, is not this row's.
                            if (!selectedWorkerId.equals(levelWorkerId)) {
                                showToast("请选择服务等级");
                                return;
                            }
                            // Sends the worker id, its current level and the level chosen on this
                            // row.
                            HttpServiceApi
                                    .getInstance()
                                    .updateWorkerServiceLevel(selectedWorkerId, serviceLevel, selectedLevel)
                                    .compose(bindToLifecycle())
                                    .safeSubscribe(new MainObserver<String>() {
                                        @Override
                                        public void _onNext(String s) {
                                            ConfirmDialog.show(mContext, "修改成功，凌晨0点生效", "确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Reloads the list from page 0 once the user
                                                    // confirms the success dialog, which cannot be
                                                    // closed by touching outside it.
                                                    page = 0;
                                                    loadWorkers();
                                                    workerAdapter.notifyDataSetChanged();
                                                }
                                            }).setCanceledOnTouchOutside(false);
                                        }

                                        @Override
                                        public void _onError(String message) {
                                            showError(message);
                                        }
                                    });
                        } else {
                            showToast("20:00-01:00不可操作");
                        }
                    }
                });
            }
        };
        return workerAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Shows the rows in a single vertical list.
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next zero-based page, which loadWorkers appends to the list and then marks
        // with loadMoreComplete.
        this.page += 1;
        loadWorkers();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-to-refresh reloads page 0 with the current filters, and loadWorkers ends the
        // refresh animation.
        this.page = 0;
        loadWorkers();
    }

    /**
     * Every position does the same thing, a page-0 reload; the caller has already set serviceLevel
     * and typeCode.
     */
    private void resetTabAndLoad(int position) {
        switch (position) {
            case 0:
                this.page = 0;
                loadWorkers();
                break;
            case 1:
                this.page = 0;
                loadWorkers();
                break;
            case 2:
                this.page = 0;
                loadWorkers();
                break;
        }
    }

}
