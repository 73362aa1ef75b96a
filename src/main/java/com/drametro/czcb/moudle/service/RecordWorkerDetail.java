/*
 * Worker detail screen. The start methods put the worker id, work name, service level and
 * optionally a type into the intent. initView reads these, fills the service level and work type,
 * hides the dismiss button for type 2, and then calls loadWorkerDetail. That request fills the
 * name, avatar and info sections, hiding the empty ones, and on failure it closes the screen.
 * Tapping layout opens WorkerBasicmsgActivity with the loaded record. Tapping tv_reg asks for
 * confirmation, calls reject, posts a REFRESH_MY_EMPLOYEES event and closes.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.AlertViewHelper;
import com.drametro.czcb.widget.title.TitleBarView;

import org.simple.eventbus.EventBus;

/**
 * 员工详情
 */

public class RecordWorkerDetail extends BaseActivty {
    @BindView(R.id.iv_header_icon)
    ImageView iv_header_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tv_nian_num)
    TextView tvNianNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_servicelevel)
    TextView tvServicelevel;
    @BindView(R.id.tv_worktype)
    TextView tvWorktype;
    @BindView(R.id.tv_reg)
    TextView tvDismiss;

    /**
     * Set from the intent in initView. Both the detail request and the reject request use it.
     */
    private String workerId;
    private String workName;
    ContractRecordEntity contractRecord;
    /**
     * Defaults to 0. A value of 2 hides the dismiss button.
     */
    int type = 0;

    /**
     * Sends no "type" extra, so initView reads type as 0 and the dismiss button stays visible.
     */
    public static void start(Context context, String workerId, String workName, int serviceLevel) {
        Intent intent = new Intent(context, RecordWorkerDetail.class);
        intent.putExtra("workerid", workerId);
        intent.putExtra("workname", workName);
        intent.putExtra("servicelevel", serviceLevel);
        context.startActivity(intent);
    }

    /**
     * Same as the other start method, but it also passes the type that decides whether dismissal
     * is offered.
     */
    public static void start(Context context, String workerId, String workName, int serviceLevel, int type) {
        Intent intent = new Intent(context, RecordWorkerDetail.class);
        intent.putExtra("workerid", workerId);
        intent.putExtra("workname", workName);
        intent.putExtra("servicelevel", serviceLevel);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("员工详情");
    }

    /**
     * Both ids are handled in one method, and each case is chosen by the clicked view's id.
     */
    @OnClick({R.id.layout, R.id.tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                // contractRecord is only set once loadWorkerDetail has returned; until then there
                // is nothing to show.
                if (contractRecord != null) {
                    WorkerBasicmsgActivity.start(context, contractRecord);
                }
                break;
            case R.id.tv_reg:
                //解约
                AlertViewHelper.showAlertView(this, "您确定要辞退该工人吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the worker id this screen was opened with, so the dismissal does not
                        // wait for the detail request.
                        HttpServiceApi.getInstance()
                                .reject(workerId)
                                .compose(RecordWorkerDetail.this.<String>bindToLifecycle())
                                .safeSubscribe(new MainObserver<String>() {
                                    @Override
                                    public void _onNext(String msg) {
                                        RecordWorkerDetail.this.showToast("辞退成功");
                                        // Posts an empty payload under the REFRESH_MY_EMPLOYEES
                                        // tag, so subscribers registered for that tag can reload
                                        // before this screen closes.
                                        EventBus.getDefault().post("", "REFRESH_MY_EMPLOYEES");
                                        RecordWorkerDetail.this.finish();
                                    }

                                    @Override
                                    public void _onError(String msg) {
                                        RecordWorkerDetail.this.showToast(msg);
                                    }
                                });
                    }
                });
                break;
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras are read first, because loadWorkerDetail needs workerId.
        workerId = getIntent().getStringExtra("workerid");
        workName = getIntent().getStringExtra("workname");
        // Defaults to 0 when missing. Then no case below matches, and the service level text stays
        // as the layout has it.
        int serviceLevel = getIntent().getIntExtra("servicelevel", 0);
        type = getIntent().getIntExtra("type", 0);

        if (type == 2) {
            tvDismiss.setVisibility(View.GONE);
        }
        tvWorktype.setText(workName);
        // Maps 1, 2 and 3 to fixed labels. Any other value leaves the text unchanged.
        switch (serviceLevel) {
            case 1:
                tvServicelevel.setText("一级服务");
                break;
            case 2:
                tvServicelevel.setText("二级服务");
                break;
            case 3:
                tvServicelevel.setText("三级服务");
                break;
        }
        // Starts the detail request only after workerId has been set above.
        loadWorkerDetail();
    }

    private void loadWorkerDetail() {
        HttpServiceApi.getInstance()
                .workerDetail(workerId)
                .compose(this.<ContractRecordEntity>bindToLifecycle())
                .safeSubscribe(new MainObserver<ContractRecordEntity>() {
                    @Override
                    public void _onNext(ContractRecordEntity model) {
                        contractRecord = model;
                        tv_name.setText(contractRecord.name);
                        // Sex "1" uses the A avatar style, and any other value, null included,
                        // uses the B style.
                        if ("1".equals(contractRecord.sex)) {
                            ImageLoader.loadRoundWorkerImgA(contractRecord.avatar, iv_header_icon);
                        } else {
                            ImageLoader.loadRoundWorkerImgB(contractRecord.avatar, iv_header_icon);
                        }
                        // TextUtils.isEmpty treats null and "" alike, so a missing resume hides
                        // the whole layout2 section.
                        if (TextUtils.isEmpty(contractRecord.resume)) {
                            layout2.setVisibility(View.GONE);
                        } else {
                            tvContent.setText(contractRecord.resume);
                        }
                        // layout1 is hidden only when all three fields are empty. Otherwise each
                        // empty field hides just its own line, so with only worktime set, one line
                        // shows.
                        if (TextUtils.isEmpty(contractRecord.worktime) && TextUtils.isEmpty(contractRecord.worktype) && TextUtils
                                .isEmpty(contractRecord.workexp)) {
                            layout1.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(contractRecord.worktime)) {
                                tvNianNum.setVisibility(View.GONE);
                            } else {
                                tvNianNum.setText("工作年限：" + contractRecord.worktime);
                            }
                            if (TextUtils.isEmpty(contractRecord.worktype)) {
                                tvType.setVisibility(View.GONE);
                            } else {
                                tvType.setText("工种：" + contractRecord.worktype);
                            }
                            if (TextUtils.isEmpty(contractRecord.workexp)) {
                                tvExperience.setVisibility(View.GONE);
                            } else {
                                // Commas become slashes for display. For example, "a,b,c" is shown
                                // as "a/b/c".
                                tvExperience.setText("工作经验：" + contractRecord.workexp.replace(',', '/'));
                            }
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // Any failure shows a generic message and closes the screen, because it
                        // has no detail to show.
                        RecordWorkerDetail.this.showToast("系统错误");
                        RecordWorkerDetail.this.finish();
                    }
                });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        // Uses activity_service_employees_detail as the layout, so every bound view id above must
        // exist in it.
        return R.layout.activity_service_employees_detail;
    }

}
