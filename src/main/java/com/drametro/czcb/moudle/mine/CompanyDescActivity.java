/*
 * Edits the company description passed in the "comDesc" extra and uploads it. The submit button is
 * visible only when there is text. After a successful upload, the new text is posted under the
 * REFRESH_COMPANY_INFO tag and the screen closes. On failure, the error message is shown.
 */
package com.drametro.czcb.moudle.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.widget.title.TitleBarView;

import org.simple.eventbus.EventBus;

public class CompanyDescActivity extends BaseActivty {

    String desc;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * The description travels in the "comDesc" extra, which initDatas reads back.
     */
    public static void start(Context context, String desc) {
        Intent intent = new Intent(context, CompanyDescActivity.class);
        intent.putExtra("comDesc", desc);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company_desc;
    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("企业简介");
    }

    @Override
    public void initDatas() {
        // desc is null when the extra is absent. The editor then starts empty and the submit
        // button stays hidden.
        desc = getIntent().getStringExtra("comDesc");
        et_content.setText(desc);
        // The initial check does not trim, but the watcher below does. A description of only
        // spaces therefore shows the button until the first edit hides it.
        if (TextUtils.isEmpty(desc)) {
            tv_commit.setVisibility(View.GONE);
        } else {
            tv_commit.setVisibility(View.VISIBLE);
        }
        // The watcher is attached after setText, so the initial fill does not trigger it. The
        // check above sets the starting visibility instead.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    tv_commit.setVisibility(View.GONE);
                } else {
                    tv_commit.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadData();
            }
        });
    }

    public void uploadData() {
        // Sends the editor's text untrimmed as the second argument, with empty strings for the
        // first and third.
        HttpServiceApi.getInstance().saveCompanyDesc("", et_content.getText().toString(), "")
                .compose(this.<String>bindToLifecycle())
                .safeSubscribe(new MainObserver<String>() {
                    @Override
                    public void _onNext(String result) {
                        showToast("上传成功");
                        // Posts the editor's current text under the same tag CoinChargeActivity
                        // uses, then closes the screen.
                        EventBus.getDefault().post(et_content.getText().toString(), "REFRESH_COMPANY_INFO");
                        finish();
                    }

                    @Override
                    public void _onError(String e) {
                        showToast(e);
                    }
                });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
