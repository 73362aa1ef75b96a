/*
 * Lists the workers picked for one service level and work type, shows their daily cost, and buys
 * service for those whose age is allowed. `start` passes the worker list, level and use through
 * Intent extras, which `initDatas` reads to fill the list and compute the total. Tapping `orders`
 * runs `submitPurchase`, which uses `isAgeInRange` to split workers into `validWorkers` and
 * `overAgeWorkers` and posts a JSON list. On success `showDialog` shows both lists from those
 * shared fields. The dialog's back button posts an EventBus event and finishes the activity.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.NoServiceWorker;
import com.drametro.czcb.util.CustomDialog;
import com.drametro.czcb.util.DateUtils;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ToBeDecidedActivity extends BaseActivty {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.orders)
    TextView orders;//下单
    @BindView(R.id.msg)
    TextView msg;
    private BaseQuickAdapter<NoServiceWorker.SwaList, BaseViewHolder> decidedAdapter;
    List<NoServiceWorker.SwaList> workers =null;

    // 服务等级
    NoServiceWorker.LevelList levelList = null;
    // 工种及使用方式
    NoServiceWorker.UseList useList = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        // `submitPurchase` reads `levelList`, `useList` and `workers`, which `initDatas` fills, so
        // it relies on `initDatas` having run before the first tap.
        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPurchase();
            }
        });
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("待确定");
    }

    @Override
    public void initDatas() {
        // The keys "swaList", "levelList" and "useList" must match those used in `start`; the list
        // cast is unchecked.
        workers = (List<NoServiceWorker.SwaList>) getIntent().getSerializableExtra("swaList");
        levelList = (NoServiceWorker.LevelList) getIntent().getSerializableExtra("levelList");
        useList = (NoServiceWorker.UseList) getIntent().getSerializableExtra("useList");
        // Level name and work name come from the single `levelList` and `useList`, so they are the
        // same on every row; only date, name, ID number and avatar vary.
        decidedAdapter = new BaseQuickAdapter<NoServiceWorker.SwaList, BaseViewHolder>(R.layout.item_decided) {
            @Override
            protected void convert(BaseViewHolder helper, NoServiceWorker.SwaList item) {
                helper.setText(R.id.check_time, DateUtils.timeStampYMDd(item.updated));
                helper.setText(R.id.level_name, levelList.levelName);
                helper.setText(R.id.text_name, item.name);
                helper.setText(R.id.text_sfz, item.idCardno);
                helper.setText(R.id.work_name, useList.workName);

                ImageLoader.loadRoundWorkerImgB(item.avatar, (ImageView) helper.getView(R.id.image_icon));
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(decidedAdapter);
        decidedAdapter.replaceData(workers);
        // `levelValue` is parsed as a float and multiplied by the row count; for example "30" with
        // 3 workers gives 90.0, shown as "合计(每天)：90.0服务豆". A non-numeric value throws
        // NumberFormatException.
        float total =Float.valueOf(levelList.levelValue) * workers.size();
        msg.setText("合计(每天)："+total+"服务豆");
    }

    public static void start(Context context, List<NoServiceWorker.SwaList> swaList, NoServiceWorker.LevelList levelList, NoServiceWorker.UseList useList) {
        Intent intent = new Intent(context, ToBeDecidedActivity.class);
        // The cast throws ClassCastException unless the list passed in is itself Serializable.
        intent.putExtra("swaList", (Serializable) swaList);
        intent.putExtra("levelList", levelList);
        intent.putExtra("useList", useList);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_to_be_decided;
    }

    @Override
    public void loadData() {

    }
    // 按身份证号判断工人年龄是否在16到65岁之间，满16岁须已过生日当天
    private boolean isAgeInRange(String idCardNo) {
        // Any failure, such as a null or too-short ID number or non-digit characters, is caught
        // and counts as out of range.
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int months = calendar.get(Calendar.MONTH) + 1;
            int days = calendar.get(Calendar.DAY_OF_MONTH);

            int birthYear = Integer.parseInt(idCardNo.substring(6, 10));
            // Age here is the plain year difference; for example, current year Y and birth year
            // Y−66 gives 66 and is rejected.
            int age = year - birthYear;
            if (age > 65) {
                return false;
            }
            if (age < 16) {
                return false;
            }
            // Year differences from 17 to 65 are accepted at once, so only a difference of exactly
            // 16 needs the month and day checks.
            if (age > 16) {
                return true;
            }
            int birthMonth = Integer.parseInt(idCardNo.substring(10, 12));
            if (months < birthMonth) {
                return false;
            }
            if (months > birthMonth) {
                return true;
            }
            int birthDay = Integer.parseInt(idCardNo.substring(12, 14));
            // For a worker born Y−16 in the current month, day 10: on the 10th this returns false,
            // and on the 11th it returns true.
            if (days > birthDay) {
                return true;
            }
            return false;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Each submitPurchase fills these lists anew and showDialog reads them.
     */
    List<NoServiceWorker.SwaList> overAgeWorkers = new ArrayList<>();
    List<NoServiceWorker.SwaList> validWorkers = new ArrayList<>();


    /**
     * 按服务等级为年龄符合的工人下单购买，并上传使用方式
     */
    private void submitPurchase() {
        // Each entry describes one worker; `serverLevel` and `careeCode` are the same for all
        // entries.
        List<JSONObject> params = new ArrayList<>();
        int levelCode = 0;     //服务等级
        // A level name outside the three listed leaves `levelCode` at 0, and the method then
        // returns with no message and no request.
        switch (levelList.levelName){
            case "一级服务":
                levelCode = 1;
                break;
            case "二级服务":
                levelCode = 2;
                break;
            case "三级服务":
                levelCode = 3;
                break;
        }
        if (levelCode==0){
            return;
        }

        //对工人根据年龄循环放到指定的list中
        validWorkers.clear();
        // Both lists are cleared on every tap so that a repeated purchase does not show workers
        // from an earlier attempt in the dialog.
        overAgeWorkers.clear();
        for (int i = 0; i < workers.size(); i++) {
            if (isAgeInRange(workers.get(i).idCardno)) {
                validWorkers.add(workers.get(i));
                JSONObject object = new JSONObject();
                try {
                    object.put("workerId",workers.get(i).workerId);
                    object.put("serverLevel",levelCode);
                    object.put("careeCode",useList.usedCode);
                    params.add(object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                overAgeWorkers.add(workers.get(i));
            }
        }
        // The request is sent only when at least one worker passed the age check.
        if (params.size() == 0) {
            showToast("购买失败，工人年龄超出范围");
            return;
        }

        // 提交购买，成功后弹出结果对话框
        HttpServiceApi.getInstance()
                .addCompanyBuyForWorker(String.valueOf(params))
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<Object>() {
                    @Override
                    public void _onNext(Object result) {
                        showDialog();
                        LocationHelper.getInstence(ToBeDecidedActivity.this).setService(true);
                    }

                    @Override
                    public void _onError(String message) {
                        ToBeDecidedActivity.this.showToast(message);
                    }
                });

    }

    private CustomDialog dialog;
    private BaseQuickAdapter<NoServiceWorker.SwaList, BaseViewHolder> dialogAdapter;
    private BaseQuickAdapter<NoServiceWorker.SwaList, BaseViewHolder> overAgeAdapter;

    public void showDialog() {
        // The view and both adapters are built anew on each call, reading whatever `validWorkers`
        // and `overAgeWorkers` hold at that moment.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_service_list, null);
        RecyclerView rvContent1 = (RecyclerView) inflate.findViewById(R.id.rv_worker1);
        RecyclerView rvContent2 = (RecyclerView) inflate.findViewById(R.id.rv_worker2);
        dialogAdapter = new BaseQuickAdapter<NoServiceWorker.SwaList, BaseViewHolder>(R.layout.item_dialog_list) {
            @Override
            protected void convert(BaseViewHolder helper, NoServiceWorker.SwaList item) {
                helper.setText(R.id.text1, item.name);
                helper.setText(R.id.text2,levelList.levelName);
            }
        };
        rvContent1.setLayoutManager(new LinearLayoutManager(context));
        rvContent1.setAdapter(dialogAdapter);
        dialogAdapter.replaceData(validWorkers);

        if (overAgeWorkers.size() > 0) {//有年龄超出范围的报名失败工人
            overAgeAdapter = new BaseQuickAdapter<NoServiceWorker.SwaList, BaseViewHolder>(R.layout.item_dialog_list) {
                @Override
                protected void convert(BaseViewHolder helper, NoServiceWorker.SwaList item) {
                    helper.setText(R.id.text1, item.name);
                    helper.setText(R.id.text2, "超出年龄");
                    helper.<TextView>getView(R.id.text2).setTextColor(
                            ContextCompat.getColor(ToBeDecidedActivity.this, R.color.viewfinder_laser));
                }
            };
            rvContent2.setLayoutManager(new LinearLayoutManager(context));
            rvContent2.setAdapter(overAgeAdapter);
            overAgeAdapter.replaceData(overAgeWorkers);
        } else {//没有
            // With no rejected workers, the second heading and its list are hidden so that only
            // the bought workers show.
            inflate.findViewById(R.id.text1).setVisibility(View.GONE);
            inflate.findViewById(R.id.rv_worker2).setVisibility(View.GONE);
        }


        inflate.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Subscribers registered for this tag are notified with 0 before the dialog closes
                // and the activity finishes.
                EventBus.getDefault().post(0, "ADD_WORKADD_WORK");
                dialog.dismiss();
                finish();
            }
        });

        // `dialog` is assigned here, before any click can happen, so the back listener above finds
        // it set when it runs.
        dialog = new CustomDialog(context, inflate, false, false);
        dialog.show();
    }
}
