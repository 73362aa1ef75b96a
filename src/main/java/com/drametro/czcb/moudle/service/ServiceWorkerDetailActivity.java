/*
 * Shows the ID-card details of one contract record. `start` puts the record into the launching
 * Intent under "entity", and `initView` reads it back into `contract`. `initDatas` then copies its
 * fields into the bound views and loads the ID-card image. `initDatas` dereferences `contract` at
 * once, so it relies on `initView` having filled it first.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.moudle.bean.EmployeeEntity;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;

public class ServiceWorkerDetailActivity extends BaseActivty {
    @BindView(R.id.service_worker_name)
    TextView ygname;
    @BindView(R.id.service_worker_sex)
    TextView ygsexual;
    @BindView(R.id.service_worker_age)
    TextView ygage;
    @BindView(R.id.service_worker_national)
    TextView ygnation;
    @BindView(R.id.service_worker_address)
    TextView ygaddress;
    @BindView(R.id.service_worker_clientid)
    TextView ygclientid;
    @BindView(R.id.service_worker_idpic)
    ImageView ygidpic;

    EmployeeEntity employee;
    ContractRecordEntity contract;
    public String remark;
    /**
     * The entity goes in as a Serializable extra under the key "entity", which must match the key
     * read back in `initView`.
     */
    public static void start(Context context, ContractRecordEntity entity) {
        Intent intent = new Intent(context, ServiceWorkerDetailActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra leaves `contract` null, and `initDatas` would then throw on its first
        // field access.
        contract = (ContractRecordEntity) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("身份证信息");
    }

    @Override
    public void initDatas() {
        ygname.setText(contract.name);
        ygaddress.setText(contract.nativePlace);
        ygclientid.setText(contract.idCardNo);
        ygnation.setText(contract.nation);
        // Only the exact string "1" shows 男; any other value, such as "2" or "", shows 女, and a
        // null `sex` throws NullPointerException here.
        if (contract.sex.equals("1")){
            ygsexual.setText("男");
        }else {
            ygsexual.setText("女");
        }
        ygage.setText(contract.age);
        // The ID-card picture is loaded from `contract.idCard` into `ygidpic` through the app's
        // image loader.
        ImageLoader.loadNormalImg(contract.idCard, ygidpic);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_service_employeedetail;
    }

    @Override
    public void loadData() {
    }

}
