/*
 * Payment screen for an amount passed in the "pay" intent extra. Tapping one of three rows
 * highlights it and sets selectedIndex and payChannel. When pay is tapped, selections 1 and 2 call
 * createRecharge, which sends the amount and channel to the server and passes the response to
 * WeChatPayUtil or AliPayHelper. Selection 3 instead opens a dialog with copyable texts and a call
 * option. Results come back through PayCallback, and paySuccess then opens a dialog to view the
 * balance or leave.
 */
package com.drametro.czcb.moudle.service;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.base.callback.PayCallback;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.WechatPayEntity;
import com.drametro.czcb.moudle.mine.Coins_Search_Act;
import com.drametro.czcb.util.AliPayHelper;
import com.drametro.czcb.util.CustomDialog;
import com.drametro.czcb.util.pay.WeChatPayUtil;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;

import java.lang.reflect.Type;

public class PayActivity extends BaseActivty implements PayCallback {

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.weixing)
    LinearLayout weixing;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.yinlian)
    LinearLayout yinlian;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.pay)
    TextView pay;
    private CustomDialog balanceDialog;
    /**
     * 0 means no row is chosen yet, and while it stays 0 the pay button does nothing.
     */
    private int selectedIndex = 0;
    /**
     * The raw extra string. It is shown as typed and later parsed as an integer.
     */
    private String amount;
    private CustomDialog payDialog;

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("支付");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any exception while reading the extra is swallowed, and amount keeps its previous value.
        try {
            amount = getIntent().getStringExtra("pay");
            money.setText(amount + " 元");
        } catch (Exception e) {

        }


        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 1 and 2 start an online recharge. Row 3 only shows the dialog and never
                // calls createRecharge.
                if (selectedIndex > 0 && selectedIndex < 3) {
                    createRecharge();
                }
                if (selectedIndex == 3) {
                    showDialogy();
                }
            }
        });


    }

    /**
     * The server channel code does not match selectedIndex: the weixing row sends 2, the alipay
     * row sends 1, and the yinlian row sends 3. It defaults to 1 until a row is tapped.
     */
    private int payChannel = 1;

    @OnClick({R.id.weixing, R.id.alipay, R.id.yinlian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixing:
                // Only the chosen row shows home_icon1; the other two are reset to home_icon.
                img1.setImageResource(R.mipmap.home_icon1);
                img2.setImageResource(R.mipmap.home_icon);
                img3.setImageResource(R.mipmap.home_icon);
                selectedIndex = 1;
                payChannel = 2;
                break;
            case R.id.alipay:
                img1.setImageResource(R.mipmap.home_icon);
                img2.setImageResource(R.mipmap.home_icon1);
                img3.setImageResource(R.mipmap.home_icon);
                selectedIndex = 2;
                payChannel = 1;
                break;
            case R.id.yinlian:
                img1.setImageResource(R.mipmap.home_icon);
                img2.setImageResource(R.mipmap.home_icon);
                img3.setImageResource(R.mipmap.home_icon1);
                selectedIndex = 3;
                payChannel = 3;
                break;
        }
    }

    @Override
    public void initDatas() {

    }


    @Override
    public void loadData() {

    }

    private void createRecharge() {
        // amount must be an integer string for Integer.valueOf. For example, "100" parses, but
        // "12.50" throws NumberFormatException.
        HttpServiceApi.getInstance()
                .createRecharges(Integer.valueOf(amount), payChannel)
                .compose(this.<Object>bindToLifecycle())
                .safeSubscribe(new MainObserver<Object>() {
                    @Override
                    public void _onNext(Object o) {
                        // For channel 2, the untyped response is written back to JSON with Gson
                        // and parsed into a WechatPayEntity, which gives the typed object that
                        // WeChatPayUtil takes.
                        if (payChannel == 2) {
                            PayActivity.this.showMessage(o.toString());
                            String json = new Gson().toJson(o);
                            Type type = new TypeToken<WechatPayEntity>() {
                            }.getType();
                            WechatPayEntity weChatPayEntity = new Gson().fromJson(json, type);
                            WeChatPayUtil.getInstance(PayActivity.this.context).weChatPay(weChatPayEntity, PayActivity.this);
                        } else if (payChannel == 1) {
                            // For channel 1, the response's toString is passed on as the order
                            // string.
                            String orderInfo = o.toString();
                            AliPayHelper.getInstance().aliPay(PayActivity.this.context, orderInfo, PayActivity.this);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // Request errors only show a toast, and the selection stays as it was.
                        PayActivity.this.showToast(msg);
                    }
                });
    }

    /**
     * Builds the dialog shown after a successful payment. One button opens Coins_Search_Act, and
     * the other finishes this activity; both dismiss the dialog. The null checks cover taps before
     * balanceDialog is assigned.
     */
    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout
                .dialog_rechargeservice, null);
        View lookBalance = view.findViewById(R.id.tv_lookbalance);
        View back = view.findViewById(R.id.tv_back);
        lookBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (balanceDialog != null) {
                    Coins_Search_Act.start(context, "");
                    balanceDialog.dismiss();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (balanceDialog != null) {
                    finish();
                    balanceDialog.dismiss();
                }
            }
        });
        balanceDialog = new CustomDialog(context, view, false, false);
        balanceDialog.show();
    }


    /**
     * Builds the dialog for the third option. It shows the amount, text1 to text3 copy their own
     * text when tapped, and text4 asks for confirmation before opening the dialer.
     */
    public void showDialogy() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        final TextView text1View = (TextView) view.findViewById(R.id.text1);
        final TextView text2View = (TextView) view.findViewById(R.id.text2);
        final TextView text3View = (TextView) view.findViewById(R.id.text3);
        textView.setText("付款金额：" + amount + "元");
        view.findViewById(R.id.text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(text1View.getText().toString());
            }
        });
        view.findViewById(R.id.text2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(text2View.getText().toString());
            }
        });
        view.findViewById(R.id.text3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(text3View.getText().toString());
            }
        });
        view.findViewById(R.id.text4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.show(context,
                        "拨打客服电话", "4001234567", "取消", "拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // ACTION_DIAL opens the dialer with the number filled in; it
                                    // does not place the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
            }
        });
        payDialog = new CustomDialog(context, view, true, true);
        payDialog.show();
    }

    // 实现文本复制功能
    private void copyToClipboard(String content) {
        // Replaces the clipboard contents with the given text and then confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(content);
        showToast("已复制到剪贴板");
    }

    @Override
    public void paySuccess(String orderNumberEy) {
        showToast(orderNumberEy);
        showDialog();
    }

    @Override
    public void payFail(String orderNumberEy) {
        showToast(orderNumberEy);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay;
    }
}
