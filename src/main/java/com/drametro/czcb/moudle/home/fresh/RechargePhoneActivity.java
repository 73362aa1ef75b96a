/*
 * Lets the user pick one of four top-up packages and one of two payment switches, then sends
 * addCompanyByPhoneNum with the chosen amount and switch. Taps update the shared fields amount,
 * price, payType and selectedToggle, and the submit button is enabled only when both a package and
 * a switch are set. If the server answers with its insufficient-balance message, a recharge order
 * for the package price is created and paid through WeChat or Alipay. A reported payment success
 * sends the original request again.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zcw.togglebutton.ToggleButton;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.callback.PayCallback;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.WechatPayEntity;
import com.drametro.czcb.util.pay.WeChatPayUtil;
import com.drametro.czcb.util.AliPayHelper;
import com.drametro.czcb.widget.title.TitleBarView;

import java.lang.reflect.Type;

/**
 * Description  充值
 */

public class RechargePhoneActivity extends BaseActivty implements PayCallback {

    /*充值金额*/
    @BindView(R.id.tv_ph50)
    LinearLayout ph50;
    @BindView(R.id.tv_ph100)
    LinearLayout ph100;
    @BindView(R.id.tv_ph300)
    LinearLayout ph300;
    @BindView(R.id.tv_ph500)
    LinearLayout ph500;

    // 支付方式切换
    @BindView(R.id.togglebutton)
    ToggleButton toggle1;
    @BindView(R.id.togglebutton2)
    ToggleButton toggle2;


    @BindView(R.id.tv_conzi)
    TextView conzi;
    /**
     * Package size set by selectAmount: 50, 100, 300 or 500, and 0 until a tile is tapped;
     * recharge sends it as a string.
     */
    private int amount = 0;
    /**
     * 1 means the first switch (toggle1 or ll_ck1) and 2 the second; recharge sends this value,
     * not payType.
     */
    private int selectedToggle = 0; // 选中的开关，0为未选
    /**
     * Method code for createRechargeOrder: 2 goes with toggle1 and the WeChat branch, 1 with
     * toggle2 and the Alipay branch. Switching a toggle off resets selectedToggle but leaves this
     * at its last value.
     */
    private int payType = 0;
    /**
     * Price charged for the chosen package and set together with amount; for example, the 300 tile
     * sets 510. createRechargeOrder sends it as a Float.
     */
    private int price = 0;

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("充值");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_recharge_phone;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.tv_conzi, R.id.tv_ph50, R.id.tv_ph100, R.id.tv_ph300, R.id.tv_ph500, R.id.ll_ck1, R.id.ll_ck2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ph50:
                selectAmount(0);
                break;
            case R.id.tv_ph100:
                selectAmount(1);
                break;
            case R.id.tv_ph300:
                selectAmount(2);
                break;
            case R.id.tv_ph500:
                selectAmount(3);
                break;
            // Tapping the row selects the method even when its switch is already on. The button is
            // only ever enabled here, never disabled, so with no package it keeps its earlier
            // state.
            case R.id.ll_ck1:
                selectedToggle = 1;
                payType = 2;
                toggle1.setToggleOn();
                toggle2.setToggleOff();
                if (amount != 0) {
                    conzi.setEnabled(true);
                    conzi.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.ll_ck2:
                selectedToggle = 2;
                payType = 1;
                toggle1.setToggleOff();
                toggle2.setToggleOn();
                if (amount != 0) {
                    conzi.setEnabled(true);
                    conzi.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_conzi:
                recharge();
                break;
        }
    }


    /**
     * Sends amount and selectedToggle as strings; for example, amount 100 with toggle2 gives "100"
     * and "2". On success the screen closes.
     */
    private void recharge() {
        HttpServiceApi.getInstance()
                .addCompanyByPhoneNum("" + amount, "" + selectedToggle)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        showToast("充值成功");
                        finish();
                    }

                    @Override
                    public void _onError(String msg) {
                        showToast(msg);
                        // Only this exact message text starts the top-up order; any other error
                        // just shows the toast.
                        if ("余额不足，请充值".equals(msg)) {
                            // 余额不足，创建充值订单
                            createRechargeOrder();
                        }
                    }
                });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toggle1.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Whichever way toggle1 moves, toggle2 is switched off.
                toggle2.setToggleOff(on);
                if (on) {
                    payType = 2;
                    //微信
                    selectedToggle = 1;
                    if (amount != 0) {
                        conzi.setEnabled(true);
                        conzi.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    // Turning the switch off disables submission and clears selectedToggle, so a
                    // later package tap keeps the button disabled until a method is chosen again.
                    conzi.setEnabled(false);
                    conzi.setTextColor(getResources().getColor(R.color.color_666666));
                    selectedToggle = 0;
                }
            }
        });

        toggle2.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Mirrors the toggle1 listener with the codes swapped: selectedToggle 2 and
                // payType 1.
                toggle1.setToggleOff(on);
                if (on) {
                    selectedToggle = 2;
                    payType = 1;
                    if (amount != 0) {
                        conzi.setEnabled(true);
                        conzi.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    conzi.setEnabled(false);
                    conzi.setTextColor(getResources().getColor(R.color.color_666666));
                    selectedToggle = 0;
                }
            }
        });

    }

    /*充值金额*/
    private void selectAmount(int index) {
        // All four tiles are reset to shape_view_line_hui first, so only the chosen one ends up
        // with shape_view_line_hong.
        ph50.setBackgroundResource(R.drawable.shape_view_line_hui);
        ph100.setBackgroundResource(R.drawable.shape_view_line_hui);
        ph300.setBackgroundResource(R.drawable.shape_view_line_hui);
        ph500.setBackgroundResource(R.drawable.shape_view_line_hui);
        switch (index) {
            case 0:
                amount = 50;
                price = 95;
                ph50.setBackgroundResource(R.drawable.shape_view_line_hong);
                break;
            case 1:
                amount = 100;
                price = 180;
                ph100.setBackgroundResource(R.drawable.shape_view_line_hong);
                break;
            case 2:
                amount = 300;
                price = 510;
                ph300.setBackgroundResource(R.drawable.shape_view_line_hong);
                break;
            case 3:
                amount = 500;
                price = 800;
                ph500.setBackgroundResource(R.drawable.shape_view_line_hong);
                break;
        }
        // Enables submission only when a method is already chosen.
        if (selectedToggle != 0) {
            conzi.setEnabled(true);
            conzi.setTextColor(getResources().getColor(R.color.white));
        } else {
            conzi.setEnabled(false);
            conzi.setTextColor(getResources().getColor(R.color.color_666666));

        }
    }


    /*创建充值订单*/
    private void createRechargeOrder() {
        // The order uses price, not amount, so the 50 package creates an order of 95.
        HttpServiceApi.getInstance().createRecharges(Float.valueOf(price), payType)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<Object>() {
                    @Override
                    public void _onNext(Object data) {
                        // A payType other than 2 or 1 matches neither branch, so no payment
                        // starts.
                        if (payType == 2) {
                            printLog(data.toString());
                            // 微信支付
                            String odr = new Gson().toJson(data);
                            Type type = new TypeToken<WechatPayEntity>() {
                            }.getType();
                            WechatPayEntity wechatPayEntity = new Gson().fromJson(odr, type);
                            WeChatPayUtil.getInstance(RechargePhoneActivity.this.context).weChatPay(wechatPayEntity, RechargePhoneActivity.this);
                        } else if (payType == 1) {
                            // 支付宝支付
                            // data读取出来
                            String odr = data.toString();
                            // For Alipay, the response's toString is passed as the order string.
                            AliPayHelper.getInstance().aliPay(RechargePhoneActivity.this.context, odr, RechargePhoneActivity.this);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * After a successful payment the original recharge is retried; if the server still reports
     * insufficient balance, another order is created.
     */
    @Override
    public void paySuccess(String msg) {
        showToast(msg);
        recharge();
    }

    @Override
    public void payFail(String msg) {
        showToast(msg);
    }
}
