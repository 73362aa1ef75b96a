/*
 * Shows the coin recharge packages loaded from the server and runs the payment for the one the
 * user picks. Each row shows the points, an optional bonus and a price button. Tapping the price
 * opens a WeChat/Alipay action sheet, and the choice goes to startPay with the row's id. startPay
 * creates an order and gives the response to the matching payment helper, passing this activity as
 * the PayCallback. A successful payment posts an EventBus event tagged REFRESH_COMPANY_INFO.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.callback.PayCallback;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.ChargeCoinEntity;
import com.drametro.czcb.moudle.bean.WechatPayEntity;
import com.drametro.czcb.util.AliPayHelper;
import com.drametro.czcb.util.pay.WeChatPayUtil;
import com.drametro.czcb.widget.actionsheet.ActionSheetCallback;
import com.drametro.czcb.widget.actionsheet.ActionSheetDialog;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Type;
import java.util.List;

import org.simple.eventbus.EventBus;

//金币充值
public class CoinChargeActivity extends BaseActivty implements PayCallback {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.esv_main)
    EasyStatusView esvMain;

    /**
     * Opens the screen with no extras, because nothing in this activity reads its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CoinChargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.refesh_and_loadmore_title;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter is created here and kept in chargeAdapter, which loadData's response handler
        // fills with setNewData.
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        chargeAdapter = new BaseQuickAdapter<ChargeCoinEntity, BaseViewHolder>(R.layout.item_charge_coin) {

            @Override
            protected void convert(BaseViewHolder helper, ChargeCoinEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final ChargeCoinEntity item) {
                // The hint text is set even when there is no bonus, and the visibility check below
                // then hides it. For example, extra 0 hides tv_hint, while extra 50 shows
                // "赠送50服务豆".
                helper.setText(R.id.tv_charge_num, item.point).setText(R.id.tv_hint, "赠送" + item.extra + "服务豆");
                helper.setText(R.id.rad_chrge_coin, "¥" + item.money);
                if (item.extra == 0) {
                    helper.setVisible(R.id.tv_hint, false);
                } else {
                    helper.setVisible(R.id.tv_hint, true);
                }
                // The listener is set again on every bind, so a recycled row always pays for the
                // item now bound to it and not for an earlier one.
                helper.getView(R.id.rad_chrge_coin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order of these labels is part of the contract: index 0 must be
                        // WeChat and index 1 Alipay, because showAction's switch maps those
                        // indexes to pay type codes. For money 30 the first label reads
                        // "微信支付（¥30）".
                        String[] stringItems = {"微信支付（" + "¥" + item.money + "）", "支付宝支付（" + "¥" + item.money + "）"};
                        showAction(stringItems, item.id);
                    }
                });
            }
        };
        rvContent.setAdapter(chargeAdapter);

    }

    private BaseQuickAdapter<ChargeCoinEntity, BaseViewHolder> chargeAdapter;

    /**
     * Maps the sheet's selected index to the pay type code "1" (WeChat) or "2" (Alipay) and starts
     * the order for that package id. Any other index does nothing.
     */
    public void showAction(String[] stringItems, final String orderId) {
        ActionSheetDialog.show(mContext, stringItems, new ActionSheetCallback.ItemClickListener() {
            @Override
            public void onClick(int item) {
                switch (item) {
                    case 0:
                        //微信支付
                        startPay("1", orderId);
                        break;
                    case 1:
                        //支付宝支付
                        startPay("2", orderId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Creates an order on the server for the given pay type and package id. bindToLifecycle ties
     * the request to this activity's lifecycle. The result is typed Object because its shape
     * depends on the pay type, and _onNext branches on payType.
     */
    private void startPay(final String payType, String orderId) {

        HttpServiceApi.getInstance().createOrder(payType, orderId)
                .compose(this.bindToLifecycle())
                .safeSubscribe(new MainObserver<Object>() {
                    @Override
                    public void _onNext(Object result) {
                        if (payType.equals("1")) {
                            printLog(result.toString());
                            // The response has no fixed type, so it is written back to JSON with
                            // Gson and read again as WechatPayEntity. Field names in the response
                            // must match that class for the values to carry over.
                            Gson gson = new Gson();
                            String jsonObj = gson.toJson(result);
                            Type type = new TypeToken<WechatPayEntity>() {
                            }.getType();
                            WechatPayEntity weChatPayEntity = gson.fromJson(jsonObj, type);
                            // Passing this activity as the callback routes the outcome to
                            // paySuccess or payFail below.
                            WeChatPayUtil.getInstance(mContext).weChatPay(weChatPayEntity, CoinChargeActivity.this);
                        } else {
                            // For Alipay, the response's string form is used directly as the order
                            // info handed to the helper.
                            String orderInfo = result.toString();
                            AliPayHelper.getInstance().aliPay(mContext, orderInfo, CoinChargeActivity.this);
                        }
                    }

                    @Override
                    public void _onError(String e) {
                    }
                });
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("金币充值");
        // The divider height is 13dp, converted to pixels before it is applied.
        titleBarView.setDividerHeight(TitleBarView.dip2px(13));
        titleBarView.setDividerBackgroundResource(R.color.color_eee);
    }

    @Override
    public void loadData() {
        // Fetches the whole package list in one call with no paging. setNewData replaces whatever
        // the adapter held before.
        HttpServiceApi.getInstance().chargeCoin(2).compose(this.<List<ChargeCoinEntity>>bindToLifecycle()).safeSubscribe(new MainObserver<List<ChargeCoinEntity>>() {

            @Override
            public void _onNext(List<ChargeCoinEntity> data) {
                chargeAdapter.setNewData(data);
            }

            @Override
            public void _onError(String s) {
                printLog("");
            }
        });
    }


    @Override
    public void paySuccess(String data) {
        showToast("支付成功");
        EventBus.getDefault().post("1", "REFRESH_COMPANY_INFO");
    }

    @Override
    public void payFail(String message) {
        showToast(message);
    }
}
