/*
 * Shows the company certification state passed in by start and offers two actions. initView picks
 * the hint text and the main button's look from companyStatus; the comments mark -1 as
 * uncertified, 0 as under review, 1 as passed and 2 as rejected. The urge-review button is limited
 * to one request per five minutes, using a timestamp kept in LocationHelper. The main button opens
 * Company_Infomation_Act, passing the where value, and closes this screen.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.RadiusTextView;

public class Company_Certification_Act extends BaseActivty {

    @BindView(R.id.tv_status_hint)
    TextView tv_status_hint;
    @BindView(R.id.tv_go)
    RadiusTextView tv_go;
    @BindView(R.id.tv_shz)
    RadiusTextView tv_shz;
    @BindView(R.id.tv_ccsh)
    RadiusTextView tv_ccsh;
    @BindView(R.id.llayout_commit_status)
    LinearLayout llayout_commit_status;

    private int companyStatus;
    private int where;
    private String province;

    public static void start(Context context, int companyStatus, int where, String province) {
        Intent intent = new Intent(context, Company_Certification_Act.class);
        intent.putExtra("where", where);
        intent.putExtra("province", province);
        intent.putExtra("companyStatus", companyStatus);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("企业认证");
        // A missing extra defaults to -1, the uncertified case; where defaults to 1.
        companyStatus = getIntent().getIntExtra("companyStatus", -1);
        where = getIntent().getIntExtra("where", 1);
        // The province extra is what the rejected case shows as the dialog body.
        province = getIntent().getStringExtra("province");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any status outside -1 to 2 matches no case and leaves the layout's default views; the
        // urge button below is still set.
        switch (companyStatus) {
            case -1://未认证
                tv_go.setVisibility(View.VISIBLE);
                tv_go.setSelected(false);
                tv_go.setEnabled(true);
                tv_go.setText("立即认证");
                tv_status_hint.setText("请将带有公章的营业执照扫描或拍照上传");
                llayout_commit_status.setVisibility(View.GONE);
                break;
            case 0://认证中
                tv_go.setVisibility(View.GONE);
                tv_status_hint.setText("将在24小时内完成审核");
                llayout_commit_status.setVisibility(View.VISIBLE);
                break;
            case 1://认证通过
                tv_status_hint.setText("恭喜您，您的企业已完成认证");
                tv_go.setVisibility(View.VISIBLE);
                tv_go.setSelected(true);
                tv_go.setText("已认证");
                tv_go.setEnabled(false);
                llayout_commit_status.setVisibility(View.GONE);
                break;
            case 2://未通过
                tv_status_hint.setText("很抱歉，您的企业认证未通过审核");
                tv_go.setVisibility(View.VISIBLE);
                tv_go.setSelected(false);
                tv_go.setText("立即认证");
                llayout_commit_status.setVisibility(View.GONE);
                // The dialog is skipped for an empty value and for a value that is just two quote
                // characters.
                if (!TextUtils.isEmpty(province) && !"\"\"".equals(province)) {
                    ConfirmDialog.show(context, "驳回原因", province, "确认");

                }

                break;
        }

        // The window is 5 * 60 * 1000 = 300000 ms. If the last urge was 4 minutes ago, 240000 is
        // not above 300000, so the button shows as already urged.
        if (System.currentTimeMillis() - LocationHelper.getInstence(context).getTime() > 5 * 60 * 1000) {
            tv_ccsh.setSelected(false);
            tv_ccsh.setText("催促审核");
        } else {
            tv_ccsh.setSelected(true);
            tv_ccsh.setText("已催促");
        }

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_company__certification_;
    }


    @OnClick({R.id.tv_ccsh, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ccsh:
                // Inside the window a tap sends nothing. On success the current time is stored,
                // which restarts the five-minute window; on error nothing changes and the button
                // stays active.
                if (System.currentTimeMillis() - LocationHelper.getInstence(context).getTime() > 5 * 60 * 1000) {
                    HttpServiceApi.getInstance().companyStatusAdvance()
                            .compose(bindToLifecycle())
                            .safeSubscribe(new MainObserver<String>() {
                                @Override
                                public void _onNext(String data) {
                                    tv_ccsh.setSelected(true);
                                    tv_ccsh.setText("已催促");
                                    LocationHelper.getInstence(context).putTime(System.currentTimeMillis());
                                }

                                @Override
                                public void _onError(String error) {
                                }
                            });
                }
                break;
            case R.id.tv_go:
                // Only the uncertified and rejected states move on; in state 1 the button is
                // disabled and in state 0 it is hidden.
                if (companyStatus == -1 || companyStatus == 2) {
                    Company_Infomation_Act.start(context,where);
                    // Finishing means going back from the information screen does not return to
                    // this status page.
                    finish();
                }
                break;
        }
    }
}
