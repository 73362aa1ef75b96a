package com.drametro.czcb.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.drametro.czcb.util.pay.WeChatPayUtil;

/**
 * The activity WeChat opens with its answer to a payment; the answer goes to WeChatPayUtil, which
 * reports it to the payment's callback.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPayUtil.getInstance(this).handleIntent(getIntent());
        finish();
    }
}
