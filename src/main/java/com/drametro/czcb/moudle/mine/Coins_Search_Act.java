/*
 * Shows the current 服务豆 balance and links to the other bean screens. The balance is read from the
 * value stored by LocationHelper. The title bar's right text opens the record list, and the tv_reg
 * view opens the recharge screen.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.widget.title.TitleBarView;

public class Coins_Search_Act extends BaseActivty {


    @BindView(R.id.tv_gbNum)
    TextView tvGbNum;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, Coins_Search_Act.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_coins__search_;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("服务豆查询");
        titleBarView.setRightText("服务豆记录");
    }

    @Override
    public void initDatas() {
        // The balance is read once when the screen is set up, so the text shows the stored value
        // at that moment.
        tvGbNum.setText(LocationHelper.getInstence(mContext).getPoint() + "服务豆");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onRightTextClick() {
        // Opens the record list when the title bar's right text is tapped.
        Intent intent=new Intent(this,Coins_Record_Act.class);
        startActivity(intent);

    }


    @BindView(R.id.tv_reg)
    TextView tvReg;

    /**
     * Bound through the binding class, which wraps this in a debouncing listener.
     */
    @OnClick(R.id.tv_reg)
    public void onViewClicked() {
        startActivity(new Intent(this, CoinChargeActivity.class));
    }
}
