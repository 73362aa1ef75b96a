/*
 * Shows one contract record's personal data: nickname, avatar, phone, age, the two
 * emergency-contact fields and an ID-card image. A tap on that image opens the ID-card screen with
 * the same record. initDatas reads the record from the intent and loadData writes it into the
 * views, so initDatas must run first. A missing or failed read leaves contractRecord null, and
 * loadData then throws on its first field read.
 */
package com.drametro.czcb.moudle.mine;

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

public class Employees_Basic_Info_Act extends BaseActivty {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_jj_name)
    TextView tvJjName;
    @BindView(R.id.tv_jj_phone)
    TextView tvJjPhone;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    ContractRecordEntity contractRecord;

    public static void start(Context context, ContractRecordEntity contractRecord) {
        Intent starter = new Intent(context, Employees_Basic_Info_Act.class);
        starter.putExtra("contractRecordEntity", contractRecord);
        context.startActivity(starter);
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("基本资料");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_employees__basic__info_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {
        try {
            // A null intent skips the read and leaves contractRecord null.
            if (getIntent() == null) return;
            // Any failure in the cast or read is swallowed, so the record also stays null in that
            // case.
            contractRecord = (ContractRecordEntity) getIntent().getSerializableExtra("contractRecordEntity");
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public void loadData() {
        name.setText(contractRecord.nick);

        // Always uses the second round-avatar style; unlike the worker screens, it does not choose
        // by sex.
        ImageLoader.loadRoundWorkerImgB(contractRecord.avatar,imgHead);

        tvPhone.setText(contractRecord.mobile);
        tvAge.setText(contractRecord.age);
        tvJjName.setText(contractRecord.emergencyPerson);
        tvJjPhone.setText(contractRecord.emergencyContact);
        // The idCard value is passed straight to the image loader as the image source.
        ImageLoader.loadNormalImg( contractRecord.idCard,imgPic);
    }

    @OnClick(R.id.img_pic)
    public void onViewClicked() {
        // Hands the same record to the ID-card screen, which then has every field this screen had.
        Id_Card_Act.start(context,contractRecord);
    }
}
