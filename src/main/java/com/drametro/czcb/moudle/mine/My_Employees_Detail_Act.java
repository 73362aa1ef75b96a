/*
 * Shows one employee from the ContractRecordEntity carried in the intent, which start puts under
 * the key that initDatas reads. initDatas reads that record and loadData renders it, so loadData
 * depends on initDatas having run first. A tap leads either to the basic-info screen with the same
 * record or, after a confirm dialog, to a dismissal request keyed by the record's id.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 员工详情 for one of my employees: the profile the list row holds, a link to the basic info and
 * dismissing the employee.
 */
public class My_Employees_Detail_Act extends BaseActivty implements View.OnClickListener {

    ImageView imgHead;
    TextView tvName;
    TextView tvDesc;
    TextView tvWorktype;
    TextView tvWorktime;
    TextView tvWorkexp;
    TextView tvResume;

    ContractRecordEntity contractRecord;

    /**
     * The entity travels as a Serializable extra under "contractRecordEntity", the same key that
     * initDatas reads back.
     */
    public static void start(Context context, ContractRecordEntity contractRecord) {
        Intent starter = new Intent(context, My_Employees_Detail_Act.class);
        starter.putExtra("contractRecordEntity", contractRecord);
        context.startActivity(starter);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("员工详情");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my__employees__detail_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvDesc = findViewById(R.id.tv_desc);
        tvWorktype = findViewById(R.id.tv_worktype);
        tvWorktime = findViewById(R.id.tv_worktime);
        tvWorkexp = findViewById(R.id.tv_workexp);
        tvResume = findViewById(R.id.tv_resume);
        findViewById(R.id.layout_basic).setOnClickListener(this);
        findViewById(R.id.tv_reg).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // Without this extra the field stays null, and loadData fails on its first access.
        contractRecord = (ContractRecordEntity) getIntent().getSerializableExtra("contractRecordEntity");
    }

    @Override
    public void loadData() {
        // Sex "1" picks the A avatar loader and the 男 label. Any other value, null included, falls
        // to B and 女.
        if ("1".equals(contractRecord.sex)) {
            ImageLoader.loadRoundWorkerImgA(contractRecord.avatar, imgHead);
        } else {
            ImageLoader.loadRoundWorkerImgB(contractRecord.avatar, imgHead);
        }
        tvName.setText(contractRecord.name);
        // Example: sex "1", age 30, nation 汉 and nativePlace 河南 give "男   |   30岁   |   汉族   |
        // 河南". Null parts appear as "null" because the string is built by concatenation.
        tvDesc.setText(("1".equals(contractRecord.sex) ? "男" : "女")
                + "   |   " + contractRecord.age + "岁"
                + "   |   " + contractRecord.nation + "族"
                + "   |   " + contractRecord.nativePlace);
        showOrHide(tvWorktype, "工种：", contractRecord.worktype);
        showOrHide(tvWorktime, "工作年限：", contractRecord.worktime);
        // "a,b" is shown as "a、b"
        showOrHide(tvWorkexp, "工作经验：", contractRecord.workexp == null ? null : contractRecord.workexp.replace(",", "、"));
        showOrHide(tvResume, "个人简介：", contractRecord.resume);
    }

    /**
     * An empty value hides its row.
     */
    private void showOrHide(TextView textView, String label, String value) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the row. A value made only of
        // spaces is shown.
        if (TextUtils.isEmpty(value)) {
            // Nothing here sets a row back to VISIBLE, so a row hidden once stays hidden.
            textView.setVisibility(View.GONE);
        } else {
            // The label comes first with no separator, so "工种：" and "电工" give "工种：电工".
            textView.setText(label + value);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_basic:
                Employees_Basic_Info_Act.start(context, contractRecord);
                break;
            case R.id.tv_reg:
                // Nothing is sent until the dialog calls back this listener.
                AlertViewHelper.showAlertView(this, "您确定要辞退该员工吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // bindToLifecycle is qualified with the outer activity because this code
                        // runs inside the dialog listener, and it ties the request to the
                        // activity's lifecycle.
                        HttpServiceApi.getInstance().rejectEmployees(contractRecord.id)
                                .compose(My_Employees_Detail_Act.this.<String>bindToLifecycle())
                                .safeSubscribe(new MainObserver<String>() {
                                    @Override
                                    public void _onNext(String msg) {
                                        showToast("辞退成功");
                                        // My_Employees_Act reloads its list on this tag.
                                        EventBus.getDefault().post("", "REFRESH_MY_EMPLOYEES");
                                        // finish follows the post, so the list screen is told to
                                        // reload before this detail screen closes.
                                        finish();
                                    }

                                    @Override
                                    public void _onError(String msg) {
                                        showToast(msg);
                                    }
                                });
                    }
                });
                break;
        }
    }
}
