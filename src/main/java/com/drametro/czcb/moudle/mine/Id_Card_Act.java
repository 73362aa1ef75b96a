/*
 * Shows the identity-card details of a ContractRecordEntity passed in through the launching
 * Intent. start puts the record under the key contractRecordEntity, initDatas reads it back into
 * contractRecord, and loadData fills the photo and five labelled text rows from its fields.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.moudle.bean.ContractRecordEntity;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.title.TitleBarView;

public class Id_Card_Act extends BaseActivty {


    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_family)
    TextView tvFamily;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;

    /**
     * The extra key used here must match the one initDatas reads back, or contractRecord ends up
     * null.
     */
    public static void start(Context context, ContractRecordEntity recordEntity) {
        Intent starter = new Intent(context, Id_Card_Act.class);

        starter.putExtra("contractRecordEntity", recordEntity);
        context.startActivity(starter);
    }

    ContractRecordEntity contractRecord;

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("身份证信息");
    }

    @Override
    public void initDatas() {

        // getSerializableExtra returns null when the Intent has no such extra. loadData reads this
        // record's fields, so this step must run first and must find the extra.
        contractRecord = (ContractRecordEntity) getIntent().getSerializableExtra("contractRecordEntity");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // Loads the photo from the record's idCard value into imgPic. Each text row below puts a
        // fixed label in front of one record field.
        ImageLoader.loadNormalImg(contractRecord.idCard,imgPic);

        tvName.setText("姓名："+contractRecord.name);
        // Only the exact string "1" shows 男. Any other value, including an empty or missing one,
        // shows 女.
        tvSex.setText("性别："+("1".equals(contractRecord.sex)?"男":"女"));
        tvFamily.setText("民族："+contractRecord.nation);
        tvLocation.setText("户籍地："+contractRecord.nativePlace);
        tvIdNum.setText("身份证号码："+contractRecord.idCardNo);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_id__card_;
    }
}
