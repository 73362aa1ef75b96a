/*
 * Shows the details of one recruitment post and lets its owner edit, cancel, continue or delete
 * it. start passes the post id, setTitleBar stores it in recruitmentId, and loadData fetches the
 * details, then fills, shows or hides rows from the response. The status field decides which
 * actions are offered. The action handlers ask for confirmation, call the server and post
 * REFRESH_REC_DATA, which reloads this screen and the list in Info_Manager_Act.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.RecruitmentDetailEntity;
import com.drametro.czcb.widget.dialog.AlertViewHelper;
import com.drametro.czcb.widget.title.TitleBarView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class Job_Offers_Act extends BaseActivty {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_rec_worktype)
    TextView tvRecWorktype;
    @BindView(R.id.tv_rec_name)
    TextView tvRecName;
    @BindView(R.id.tv_rec_type)
    TextView tvRecType;
    @BindView(R.id.tv_rec_salary)
    TextView tvRecSalary;
    @BindView(R.id.tv_rec_extra_work)
    TextView tvRecExtraWork;
    @BindView(R.id.tv_rec_others)
    TextView tvRecOthers;
    @BindView(R.id.tv_rec_supply)
    TextView tvRecSupply;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_contract_phone)
    TextView tvContractPhone;
    @BindView(R.id.tv)
    View tv;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_dowm)
    TextView tvDowm;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_min_salary)
    TextView tv_min_salary;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.llayout_min_sar)
    LinearLayout llayout_min_sar;
    @BindView(R.id.tv_extrywork_type)
    TextView tv_extrywork_type;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tv_rec_mark)
    TextView tv_rec_mark;
    @BindView(R.id.layout3)
    LinearLayout layout3;

    @BindView(R.id.zaopinrens)
    LinearLayout zaopinrens;
    @BindView(R.id.ruziyaoqu)
    LinearLayout ruziyaoqu;
    @BindView(R.id.nianlin)
    LinearLayout nianlin;
    @BindView(R.id.layout_isShow)
    LinearLayout layoutIsShow;
    @BindView(R.id.sc)
    ScrollView sc;

    /**
     * The extra key "id" must match the one setTitleBar reads.
     */
    public static void start(Context context,String id) {
        Intent starter = new Intent(context, Job_Offers_Act.class);
        starter.putExtra("id",id);
        context.startActivity(starter);
    }


    /**
     * Every request here and openPublish send this id, so it must be read before loadData runs.
     */
    private String recruitmentId;

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("招聘信息");
        // The id is read here rather than in initDatas.
        recruitmentId = getIntent().getStringExtra("id");
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // Fetches the post and maps each response field to a view. Rows with no value are hidden.
        HttpServiceApi.getInstance()
                .recruitmentDetails(recruitmentId)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<RecruitmentDetailEntity>() {


                    @Override
                    public void _onNext(RecruitmentDetailEntity body) {
                        tvCompanyName.setText(body.companyName);
                        tvRecWorktype.setText("招聘" + body.worktypeText);
                        tvRecName.setText(body.name);
                        // An empty or null number hides the whole headcount row instead of showing
                        // a blank.
                        if (TextUtils.isEmpty(body.number)) {
                            zaopinrens.setVisibility(View.GONE);
                        } else {
                            tvRecType.setText(body.number);
                        }
                        // A missing or "0" maximum shows the minimum alone. For example, min 3000
                        // and max 5000 give "¥3000～¥5000", while max "0" gives "¥3000".
                        if (TextUtils.isEmpty(body.maxSalary) || body.maxSalary.equals("0")) {
                            tvRecSalary.setText("¥" + body.minSalary );
                        } else {
                            tvRecSalary.setText("¥" + body.minSalary + "～¥" + body.maxSalary);
                        }

                        tvRecExtraWork.setText(body.extraWork);
                        tvRecOthers.setText(body.supplyText);
                        // TextUtils.isEmpty also treats null as empty, so a missing value shows 无.
                        tvRecSupply.setText(TextUtils.isEmpty(body.others) ? "无" : body.others);
                        if (TextUtils.isEmpty(body.desc)) {
                            ruziyaoqu.setVisibility(View.GONE);
                        } else {
                            tv_rec_mark.setText(body.desc);
                        }
                        tvContractName.setText(body.person);
                        tvContractPhone.setText(body.contact);

                        // Temporary work hides the minimum-salary row and relabels the extra-pay
                        // row. Any other type shows the row again, so a reload keeps the row in
                        // step with the data.
                        if (body.worktypeText.equals("临时工")) {
                            llayout_min_sar.setVisibility(View.GONE);
                            tv_extrywork_type.setText("小时费：");
                        } else {
                            tv_extrywork_type.setText("加班费：");
                            llayout_min_sar.setVisibility(View.VISIBLE);
                            tv_min_salary.setText(body.salary);
                        }
                        // Values other than 1, 2 or 3 leave tv_sex with whatever text it had
                        // before.
                        switch (body.sex) {
                            case 1:
                                tv_sex.setText("男");
                                break;
                            case 2:
                                tv_sex.setText("女");
                                break;
                            case 3:
                                tv_sex.setText("不限");
                                break;
                        }
                        // The age row appears only when neither bound is the string "0". For
                        // example, 18 and 40 give "18 - 40 (岁)", and a minimum of "0" hides the
                        // row.
                        if (!"0".equals(body.minAge) && !"0".equals(body.maxAge)) {
                            tv_age.setText(body.minAge + " - " + body.maxAge + " (岁)");
                        } else {
                            nianlin.setVisibility(View.GONE);
                        }
                        // Status "1" shows the edit action in the title bar and the cancel button,
                        // and hides layoutIsShow. Any other status reverses all three.
                        if (body.status.equals("1")) {
                            titleBar.setRightText("编辑");
                            tvReg.setVisibility(View.VISIBLE);
                            titleBar.setRightVisible(true);
                            layoutIsShow.setVisibility(View.GONE);
                        } else {
                            titleBar.setRightVisible(false);
                            tvReg.setVisibility(View.GONE);
                            layoutIsShow.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void _onError(String e) {

                    }


                });
    }

    @Override
    protected void openPublish() {
        // Opens the publish screen with 2 and this post's id. The last argument is null.
        Publish_Info_Act.start(context,2,recruitmentId,null);
    }

    /**
     * Each action below first shows a confirmation dialog.
     */
    @OnClick({R.id.tv_reg, R.id.tv_go, R.id.tv_dowm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reg:
                AlertViewHelper.showAlertView(this, "您确定要取消招聘吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request, so dismissing the dialog
                        // changes nothing.
                        if (which == dialog.BUTTON_POSITIVE) {

                            HttpServiceApi.getInstance()
                                    .endRecruitment(recruitmentId)
                                    .compose(bindToLifecycle())
                                    .safeSubscribe(new MainObserver<String>() {
                                        @Override
                                        public void _onNext(String body) {
                                            showToast("取消成功");
                                            // Hides the edit action right away. The refresh
                                            // triggered by the event then sets the views again
                                            // from the new status.
                                            titleBar.setRightVisible(false);
                                            // REFRESH_REC_DATA is the tag that the refresh methods
                                            // in this class and in Info_Manager_Act subscribe to,
                                            // so both reload.
                                            EventBus.getDefault().post("", "REFRESH_REC_DATA");
                                        }

                                        @Override
                                        public void _onError(String e) {

                                        }


                                    });
                        }
                    }
                });

                break;
            case R.id.tv_go:

                AlertViewHelper.showAlertView(this, "您确定要继续招聘吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == dialog.BUTTON_POSITIVE) {
                            HttpServiceApi.getInstance()
                                    .endRecruitment(recruitmentId)
                                    .compose(bindToLifecycle())
                                    .safeSubscribe(new MainObserver<String>() {
                                        @Override
                                        public void _onNext(String body) {
                                            // This branch leaves the title bar as it is. The
                                            // reload through the event sets it from the returned
                                            // status.
                                            showToast("操作成功");
                                            EventBus.getDefault().post("", "REFRESH_REC_DATA");

                                        }

                                        @Override
                                        public void _onError(String e) {

                                        }


                                    });
                        }
                    }
                });
                break;
            case R.id.tv_dowm:
                AlertViewHelper.showAlertView(this, "您确定要删除该招聘信息吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpServiceApi.getInstance()
                                .deleteRecruitment(recruitmentId)
                                .compose(bindToLifecycle())
                                .safeSubscribe(new MainObserver<String>() {
                                    @Override
                                    public void _onNext(String body) {
                                        showToast("删除成功");
                                        // Posts the refresh before finish, so the list reloads
                                        // while this screen closes.
                                        EventBus.getDefault().post("", "REFRESH_REC_DATA");
                                        finish();
                                    }

                                    @Override
                                    public void _onError(String e) {

                                    }


                                });
                    }
                });
                break;
        }
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_REC_DATA")
    public void refresh(String s) {
        loadData();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_job__offers_;
    }


}
