/*
 * Keeps one worker object in workerBean, which both the view filling and the call flow read.
 * initView takes the worker object, or only the worker id, from the intent and fills the views at
 * once. loadData fills workerBean from the server only when no object came in, then fills the
 * views again. A tap on the call text leads through a confirm dialog, then a callPhone request. On
 * success the dialer opens; on one specific server error a recharge prompt appears instead.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.ActivityStack;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.bean.NearByEmployeeBean;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.google.gson.Gson;

/**
 * Shows one worker's details from the intent, or, when only the worker id is given, from the
 * server. The call button dials only after the server accepts the call request.
 */
public class EmployeeDetailActivity extends BaseActivty {

    @BindView(R.id.employeedetail_img_head)
    ImageView img_head;
    @BindView(R.id.employeedetail_img_back)
    ImageView img_back;
    @BindView(R.id.employeedetail_tv_name)
    TextView tv_name;
    @BindView(R.id.employeedetail_tv_gz)
    TextView tv_gz;
    @BindView(R.id.employeedetail_tv_gzjy)
    TextView tv_gzjy;
    @BindView(R.id.employeedetail_tv_gznx)
    TextView tv_gznx;
    @BindView(R.id.employeedetail_tv_person_info)
    TextView tv_person_info;
    @BindView(R.id.employeedetail_tv_reg)
    TextView tv_reg;

    /**
     * Set from the intent, or replaced by the converted server reply; bindWorkerInfo and the call
     * flow both read it.
     */
    public NearByEmployeeBean.workerlistBean workerBean;
    public String experience;
    /**
     * Read by loadData only when workerBean is null.
     */
    public String workerId;

    /**
     * The extra keys here must match the ones initView reads back.
     */
    public static void start(Context context, NearByEmployeeBean.workerlistBean myEntity,String experience) {
        Intent starter = new Intent(context, EmployeeDetailActivity.class);
        starter.putExtra("myEntity", myEntity);
        starter.putExtra("experience",experience);
        context.startActivity(starter);
    }

    /**
     * With only an id, workerBean stays null after initView, so loadData asks the server for the
     * details.
     */
    public static void start(Context context, String workerid) {
        Intent starter = new Intent(context, EmployeeDetailActivity.class);
        starter.putExtra("workerid",workerid);
        context.startActivity(starter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_employees_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // An extra that is absent reads as null in each of these three reads.
        workerBean= (NearByEmployeeBean.workerlistBean) getIntent().getSerializableExtra("myEntity");
        experience=getIntent().getStringExtra("experience");
        workerId=getIntent().getStringExtra("workerid");
        // When only an id came in, workerBean is null here, so bindWorkerInfo throws on its first
        // field read and its catch leaves the views empty until the server reply arrives.
        bindWorkerInfo();
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {
        // Opened with the worker id only: the details are asked for by that id.
        if (workerBean != null) {
            return;
        }
        HttpServiceApi.getInstance().workerDetail(workerId).compose(bindToLifecycle()).safeSubscribe(new MainObserver<ContractRecordEntity>() {
            @Override
            public void _onNext(ContractRecordEntity detail) {
                // The detail carries the same fields under the same names.
                workerBean = new Gson().fromJson(new Gson().toJson(detail), NearByEmployeeBean.workerlistBean.class);
                // Runs again now that workerBean holds the converted reply.
                bindWorkerInfo();
            }

            @Override
            public void _onError(String error) {
                // A failed fetch only shows a toast; the views keep whatever initView left in
                // them.
                showToast(error);
            }
        });
    }

    @OnClick({R.id.employeedetail_img_back, R.id.employeedetail_tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.employeedetail_img_back:
                // Closes this screen through the app's activity stack rather than by calling
                // finish directly.
                ActivityStack.getInstance().killActivity(this);
                break;
            case R.id.employeedetail_tv_reg:
                // An empty or null mobile, or no details yet, only shows a toast, with no dialog and
                // no request.
                if (workerBean == null || TextUtils.isEmpty(workerBean.mobile)){
                    showToast("暂无该工人电话");
                }else {
                    // The number itself is shown as the dialog message, so the user sees what will
                    // be dialled.
                    ConfirmDialog.show(context, "拨打电话", workerBean.mobile, "取消", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the confirm button continues.
                            if (which == DialogInterface.BUTTON_POSITIVE){
                                // The server is asked first, with the id turned into a string by
                                // +""; the dialer opens only from _onNext.
                                HttpServiceApi.getInstance().callPhone(workerBean.id+"").compose(bindToLifecycle()).safeSubscribe(new MainObserver<String>() {
                                    @Override
                                    public void _onNext(String s) {
                                        // ACTION_DIAL only puts the number into the dialer, so the
                                        // user still has to press call there and no call
                                        // permission is needed.
                                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + workerBean.mobile));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void _onError(String error) {
                                        // Only an error text exactly equal to this message opens
                                        // the recharge prompt; every other error text only shows a
                                        // toast.
                                        if (error.equals("查看券不足，请充值")) {
                                            ConfirmDialog.show(context,"查看券不足，请充值","取消", "去充值", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Only the confirm button opens the recharge screen;
                                                    // cancel just closes the dialog.
                                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                                        //去充值
                                                        CoinChargeActivity.start(context);
                                                    }
                                                }
                                            });
                                        }else {
                                            showToast(error);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                break;
        }
    }


    /**
     * Writes every detail view from workerBean. The name falls back to nick when name is null or
     * empty. A sex of "1" selects one round avatar loader, and any other value, null included,
     * selects the other. Any exception is swallowed, so views filled before the failing line keep
     * their new text.
     */
    private void bindWorkerInfo() {
        try {
            if (workerBean.name != null && !"".equals(workerBean.name)) {
                tv_name.setText(workerBean.name);
            } else {
                tv_name.setText(workerBean.nick);
            }
            // A null field is joined as the text "null" after the label; for example, a null
            // worktype shows as "工种：null".
            tv_gz.setText("工种：" + workerBean.worktype);
            tv_gzjy.setText("工作经验：" + workerBean.workexp);
            tv_gznx.setText("工作年限：" + workerBean.worktime);
            tv_person_info.setText("个人简介：" + workerBean.resume);
            if ("1".equals(workerBean.sex)) {
                ImageLoader.loadRoundWorkerImgA(workerBean.avatar, img_head);
            } else {
                ImageLoader.loadRoundWorkerImgB(workerBean.avatar, img_head);
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }
}
