/*
 * Shows a nearby worker's profile passed in by start, and lets a company user reveal and dial that
 * worker's phone number. initDatas reads the worker from the intent and fills the labels, and the
 * click handler closes the screen, toggles the personal introduction, or starts the call flow. The
 * call flow first asks the server for the company's certification status; only a certified company
 * with a non-negative point value gets a confirm dialog with the masked number. Confirming calls
 * the server's callPhone endpoint, and only on success opens the dialer with the full number.
 * Other statuses and failures lead to recharge or certification prompts.
 */
package com.drametro.czcb.moudle.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.NearByHomeTownEntity;
import com.drametro.czcb.moudle.bean.company;
import com.drametro.czcb.moudle.mine.CoinChargeActivity;
import com.drametro.czcb.moudle.mine.Company_Certification_Act;
import com.drametro.czcb.widget.dialog.ConfirmDialog;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WorkerInfoActivity extends BaseActivty {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gzType)
    TextView tvGzType;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_jg)
    TextView tvJg;
    @BindView(R.id.tv_gzjy)
    TextView tvGzjy;
    @BindView(R.id.tv_gznx)
    TextView tvGznx;
    @BindView(R.id.tv_person_info)
    TextView tvPersonInfo;
    @BindView(R.id.iv_look_all)
    ImageView ivLookAll;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.info_dissmiss)
    View info_dissmiss;
    private boolean expanded = false;
    NearByHomeTownEntity worker;
    /**
     * The worker is sent as a Serializable extra under the key "entity", which initDatas reads
     * back.
     */
    public static void start(Context mContext, NearByHomeTownEntity worker) {
        Intent intent = new Intent(mContext, WorkerInfoActivity.class);
        intent.putExtra("entity",worker);
        mContext.startActivity(intent);
    }
    @Override
    public int getLayout() {
        return R.layout.activity_worker_info;
    }

    @Override
    public void initDatas() {
        // Assumes the extra is present and that sex, name, workexp and the other fields used below
        // are non-null; any missing value throws here.
        worker = (NearByHomeTownEntity)getIntent().getSerializableExtra("entity");
        // Sex "1" shows male and any other value shows female, followed by age and ethnicity
        // separated by vertical bars.
        String desc = (worker.sex.equals("1")?"男":"女")+"   |   "+worker.age+"岁"+"   |   "+worker.nation+"族";
        tvDesc.setText(desc);
        // Names of one character or fewer are shown as uncertified instead of the name.
        if (worker.name.length()>1){
            tvName.setText(worker.name);
        }else {
            tvName.setText("未认证");
        }
        tvGzType.setText(worker.worktype);
        tvJg.setText("籍贯："+worker.nativePlace );
        // Commas in the experience list become Chinese enumeration commas.
        tvGzjy.setText("工作经验："+ worker.workexp.replace(",","、" ));
        tvGznx.setText("工作年限："+worker.worktime);
        tvPersonInfo.setText("个人简介："+ worker.resume);
        tvReg.setText("拨打电话");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.info_dissmiss,R.id.iv_cloase,R.id.iv_look_all,R.id.tv_reg})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.info_dissmiss:
                finish();
                break;
            case R.id.iv_cloase:
                finish();
                break;
            case R.id.iv_look_all:
                // Each click flips between the collapsed state, which hides the introduction, and
                // the expanded state, which shows it, changing the arrow icon to match.
                if (expanded){
                    expanded= false;
                    tvPersonInfo.setVisibility(View.GONE);
                    ivLookAll.setImageResource(R.drawable.home_icon_pressed);
                }else {
                    ivLookAll.setImageResource(R.drawable.home_icon_back);
                    tvPersonInfo.setVisibility(View.VISIBLE);
                    expanded = true;
                }
                break;
            case R.id.tv_reg:
               getCompanyStatus();
                break;
        }
    }
    //拨打电话前判断是否有查看券
    public void getCompanyStatus(){
        HttpServiceApi.getInstance().companyStatus().compose(bindToLifecycle()).safeSubscribe(new MainObserver<company>() {
            @Override
            public void _onNext(company companyInfo) {
                // Status 1 goes on to the call flow; 0, -1 and 2 each show a prompt leading to
                // certification, and any other value does nothing.
                if (companyInfo.status == 1){

                    // A negative value from LocationHelper goes straight to the recharge prompt
                    // without contacting the call endpoint.
                    if (LocationHelper.getInstence(context).getPoint()>=0){
                        String phone ="";
                        // For an 11-character number, characters 0 to 3 and 7 to 10 are kept and
                        // characters 4 to 6 become three asterisks; numbers of any other length
                        // are shown in full.
                        if (worker.mobile.length()==11){
                            phone = worker.mobile.substring(0,4)+"***"+worker.mobile.substring(7,worker.mobile.length());
                        }else {

                            phone = worker.mobile;
                        }
                        ConfirmDialog.show(context, "拨打电话", phone, "取消", "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // -1 is DialogInterface.BUTTON_POSITIVE, the confirm button; the
                                // other button just closes the dialog.
                                if (which == -1) {
                                    HttpServiceApi.getInstance().callPhone(worker.id).compose(bindToLifecycle()).safeSubscribe(new MainObserver<String>() {
                                        @Override
                                        public void _onNext(String data) {
                                            // The unmasked number is passed to the dialer only
                                            // after the server accepted the call request.
                                            Intent phoneIntent = new Intent(
                                                    "android.intent.action.DIAL", Uri.parse("tel:" + worker.mobile));
                                            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(phoneIntent);

                                        }

                                        @Override
                                        public void _onError(String msg) {
                                            // Only this exact server message opens the recharge
                                            // dialog; any other error is shown as a toast.
                                            if (msg.equals("查看券不足，请充值")){
                                                ConfirmDialog.show(context, "查看券不足，请充值","取消","去充值",new DialogInterface.OnClickListener(){

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (which == -1){
                                                            CoinChargeActivity.start(context);
                                                        }
                                                    }
                                                });
                                            }else {
                                                showToast(msg);
                                            }
                                        }
                                    });
                                }

                            }
                        });
                    }else {
                        ConfirmDialog.show(context, "查看券不足，请充值","取消","充值",new DialogInterface.OnClickListener(){

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == -1){
                                    CoinChargeActivity.start(context);
                                }
                            }
                        });
                    }

                }else if (companyInfo.status == 0) {
                    ConfirmDialog.show(context, "您的企业正在审核中，请耐心等待…", "先看看", "去催促", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == -1) {
                                toSign(companyInfo.status,companyInfo.reason);
                            }
                        }
                    });
                }else if (companyInfo.status == -1){
                    ConfirmDialog.show(context, "您还未完成企业认证，不可操作", "先看看", "去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == -1) {
                                toSign(companyInfo.status,companyInfo.reason);
                            }
                        }
                    });
                }else if (companyInfo.status == 2){
                    ConfirmDialog.show(context, "很抱歉，您的企业认证未通过审核", "先看看", "去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == -1) {
                                toSign(companyInfo.status,companyInfo.reason);
                            }
                        }
                    });
                }
            }

            @Override
            public void _onError(String msg) {
                logError(msg);
            }
        });
    }

    /**
     * Runs on the main thread for EventBus posts tagged REFRESH_COMPANY_INFO; the posted string is
     * ignored and the button label is reset.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_COMPANY_INFO")
    public void refreshCompanyData(String refresh){
        tvReg.setText("拨打电话");
    }

    public void toSign(int status,String reason) {
        // Passes the company status and the server's reason on, together with the fixed value 2.
        Company_Certification_Act.start(context,status,2,reason);
    }
}
