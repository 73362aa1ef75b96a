/*
 * Shows one worker's profile from a ContractRecordEntity passed in the launching Intent, and lets
 * the user request a call to that worker. start packs the record and a flag into extras.
 * setTitleBar unpacks them, initView uses the flag to show or hide the contracted section, and
 * loadData fills the avatar and text views from the record. Tapping the call button either offers
 * a recharge or confirms a masked number, then asks the server through callPhone before opening
 * the dialer. A server error whose text matches the low-balance message leads to the recharge
 * screen.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.loginandreg.WebHtmlActivity;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 员工信息
 */
public class Employees_Info_Act extends BaseActivty {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.img_head)
    ImageView imgHead;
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
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.view_line_one)
    View viewLineOne;
    @BindView(R.id.iv_status_one)
    ImageView ivStatusOne;
    @BindView(R.id.tv_employees_name)
    TextView tvEmployeesName;
    @BindView(R.id.view_line_two)
    View viewLineTwo;
    @BindView(R.id.iv_status_two)
    ImageView ivStatusTwo;
    @BindView(R.id.tv_two_title)
    TextView tvTwoTitle;
    @BindView(R.id.llayout_type_two)
    LinearLayout llayoutTypeTwo;
    @BindView(R.id.view_line_three)
    View viewLineThree;
    @BindView(R.id.iv_status_three)
    ImageView ivStatusThree;
    @BindView(R.id.tv_confim_get_in)
    TextView tvConfimGetIn;
    @BindView(R.id.tv_is_in)
    TextView tvIsIn;
    @BindView(R.id.llayout_already_contract)
    LinearLayout llayoutAlreadyContract;

    /**
     * Only "1" shows the already-contracted layout and any other value hides it. It is read from
     * the "flag" extra in setTitleBar and dereferenced in initView, so it must be set before
     * initView runs.
     */
    private String flag;
    /**
     * The worker record for this screen, taken from the "recordEntity" extra. loadData and the
     * call flow read its fields directly, so the screen needs the extra to be present.
     */
    ContractRecordEntity contractRecord;

    /**
     * The extra keys "recordEntity" and "flag" must match the keys read in setTitleBar. The record
     * is passed as a Serializable extra, which is why setTitleBar casts it back.
     */
    public static void start(Context context, ContractRecordEntity contractRecord, String flag) {
        Intent intent = new Intent(context, Employees_Info_Act.class);
        intent.putExtra("recordEntity",contractRecord);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("工人信息");
        // The extras are read here and not in initView, because initView already needs flag. The
        // cast assumes the extra was put by start.
        contractRecord = (ContractRecordEntity) getIntent().getSerializableExtra("recordEntity");
        flag=getIntent().getStringExtra("flag");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (flag.equals("1")){
            llayoutAlreadyContract.setVisibility(View.VISIBLE);
        }else {
            llayoutAlreadyContract.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void loadData() {
        // A sex of "1" loads the avatar through loadRoundWorkerImgA, and any other value,
        // including null, loads it through loadRoundWorkerImgB. The same "1" test picks the 男 or 女
        // label below.
        if ("1".equals(contractRecord.sex)) {
            ImageLoader.loadRoundWorkerImgA(contractRecord.avatar, imgHead);
        } else {
            ImageLoader.loadRoundWorkerImgB(contractRecord.avatar, imgHead);
        }
        // The same avatar URL also goes into ivStatusOne beside the worker's name.
        ImageLoader.loadRoundNowWorkerImg(contractRecord.avatar, ivStatusOne);
        //性别 年龄   民族
        tvDesc.setText(("1".equals(contractRecord.sex) ? "男" : "女") + "   |   " + contractRecord.age + "岁   |   " + contractRecord.nation + "族");
        tvName.setText(contractRecord.name);
        tvEmployeesName.setText(contractRecord.name);
        tvGzType.setText(contractRecord.worktype);
        tvJg.setText("籍贯：" + contractRecord.nativePlace);
        // workexp is a comma-separated value shown with 、 separators, so "a,b" becomes "a、b".
        // Unlike the other fields, which would print "null" through concatenation, a null workexp
        // throws here because replace is called on it.
        tvGzjy.setText("工作经验：" + contractRecord.workexp.replace(",", "、"));
        tvGznx.setText("工作年限：" + contractRecord.worktime);
        tvPersonInfo.setText("个人简介：" + contractRecord.resume);

        // The button label is reset on every load. refreshCompanyData writes the same text with a
        // trailing space.
        tvReg.setText("拨打电话");

    }

    @Override
    public int getLayout() {
        return R.layout.activity_employees__info_;
    }


    /**
     * The binding class wires both ids to this method through a debouncing listener, so
     * view.getId() picks the branch.
     */
    @OnClick({R.id.tv_why_qr, R.id.tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_why_qr:
                // Opens the web page with WebHtmlActivity code 3.
                WebHtmlActivity.start(context, 3);
                break;
            case R.id.tv_reg:
                // A point value of zero or more lets the call flow go on. A negative value goes
                // straight to the recharge prompt at the else branch, and no request is sent.
                if (LocationHelper.getInstence(context).getPoint() >= 0) {
                    String mobile = "";
                    // 11 位号码时隐藏中间三位
                    if (contractRecord.mobile.length() == 11) {
                        // For an 11-character number this keeps indices 0–3 and 7–10 and puts ***
                        // over indices 4, 5 and 6, so 4 + 3 + 4 = 11 characters are shown. Numbers
                        // of any other length are shown unmasked.
                        mobile = contractRecord.mobile.substring(0, 4) + "***" + contractRecord.mobile.substring(7, contractRecord.mobile.length());
                    } else {
                        mobile = contractRecord.mobile;
                    }
                    ConfirmDialog.show(context, "拨打电话", mobile, "取消", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the confirm button goes on to the request. Cancel just closes
                            // the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // The server is asked first with the record id, and the dialer
                                // opens only after it succeeds. bindToLifecycle ties the request
                                // to this screen's lifecycle.
                                HttpServiceApi.getInstance().callPhone(contractRecord.id)
                                        .compose(bindToLifecycle())
                                        .safeSubscribe(new MainObserver<String>() {
                                            @Override
                                            public void _onNext(String s) {
                                                // The dialer gets the full, unmasked number.
                                                // ACTION_DIAL only fills the number in, and the user
                                                // still places the call.
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contractRecord.mobile));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void _onError(String s) {
                                                // The message must match this exact text to switch
                                                // to the recharge offer. Every other error text is
                                                // shown as a toast.
                                                if (s.equals("查看券不足，请充值")) {
                                                    ConfirmDialog.show(context, "查看券不足，请充值", "取消", "去充值", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                                CoinChargeActivity.start(context);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    showToast(s);
                                                }
                                            }
                                        });

                            }
                        }
                    });
                } else {
                    // This is the same recharge offer as the server-side case, but it is reached
                    // without any request when the point check fails.
                    ConfirmDialog.show(context, "查看券不足，请充值", "取消", "充值", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                CoinChargeActivity.start(context);
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Runs on the main thread for events tagged REFRESH_COMPANY_INFO. The String payload is
     * ignored and only the button label is rewritten, with a trailing space that loadData's text
     * lacks.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_COMPANY_INFO")
    public void refreshCompanyData(String flag) {
        tvReg.setText("拨打电话 ");
    }
}
