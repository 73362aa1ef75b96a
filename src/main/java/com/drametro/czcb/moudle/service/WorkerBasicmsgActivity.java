/*
 * Shows a contract record's phone, emergency contact and ID image, passed in by start as a
 * serializable extra. initView reads the record and initDatas copies its fields into the views, so
 * initView must run first. Tapping the ID image opens ServiceWorkerDetailActivity with the same
 * record.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;

public class WorkerBasicmsgActivity extends BaseActivty {
    @BindView(R.id.service_basic_idpic)
    ImageView idpicture;
    @BindView(R.id.service_basic_phone)
    TextView phone;
    @BindView(R.id.service_basic_jinjiname)
    TextView emergency_contactname;
    @BindView(R.id.service_basic_jinjiphone)
    TextView emergency_contacphone;

    /**
     * Null until initView reads the extra; if the extra is missing it stays null and initDatas
     * throws NullPointerException.
     */
    ContractRecordEntity contractRecord;


    public static void start(Context context, ContractRecordEntity contractRecordEntity) {
        Intent intent = new Intent(context, WorkerBasicmsgActivity.class);
        intent.putExtra("contractRecordEntity", contractRecordEntity);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("基本资料");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        contractRecord = (ContractRecordEntity) getIntent().getSerializableExtra("contractRecordEntity");
    }

    @Override
    public void initDatas() {
        phone.setText(contractRecord.mobile);
        emergency_contactname.setText(contractRecord.emergencyPerson);
        emergency_contacphone.setText(contractRecord.emergencyContact);
        // idCard is passed to the image loader as the ID picture's source.
        ImageLoader.loadNormalImg(contractRecord.idCard, idpicture);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_service_idbasicmsg;
    }

    @OnClick(R.id.service_basic_idpic)
    public void onViewClicked() {
        // Passes the record unchanged to the detail screen.
        ServiceWorkerDetailActivity.start(mContext, contractRecord);
    }
}
