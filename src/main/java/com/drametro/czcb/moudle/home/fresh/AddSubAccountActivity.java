/*
 * Form screen for adding a sub-account. The user enters a name and a phone number and taps one of
 * two type buttons. The add button is enabled only while the name is non-empty, the phone has
 * exactly 11 characters and a type is chosen. That rule is checked again after every text edit and
 * every type tap. Tapping add opens a confirmation dialog. Confirming sends the phone, type and
 * name to the server. On success a toast is shown and the screen closes; on failure the server's
 * message is shown.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.BaseObserver;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;

public class AddSubAccountActivity extends BaseActivty implements TextWatcher {

    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.subType1)
    TextView subType1;
    @BindView(R.id.subType2)
    TextView subType2;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * 0 means no type chosen yet. The two type buttons set it to 1 or 2, and nothing sets it back
     * to 0, so once a type is picked only the text fields decide whether add is enabled.
     */
    private int subType = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_add_sub;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("添加子账号");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both fields share this activity as their watcher, so editing either one reruns the
        // enable check in afterTextChanged.
        et_name.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        // Marks type 1 as selected and restyles type 2 as unselected. Only one type can look
        // selected at a time.
        subType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subType = 1;
                subType1.setBackgroundResource(R.drawable.shape_view_lv);
                subType1.setTextColor(getResources().getColor(R.color.white));
                subType2.setBackgroundResource(R.drawable.shape_view_line_hui);
                subType2.setTextColor(getResources().getColor(R.color.color_444444));
                // This is the same rule as afterTextChanged, rechecked because a tap changes no
                // text and so fires no watcher. subType was just set to 1, so here only the name
                // and phone decide the result.
                if (et_name.getText().length() > 0 && et_phone.getText().length() == 11 && subType != 0) {
                    tv_add.setEnabled(true);
                } else {
                    tv_add.setEnabled(false);
                }
            }
        });
        subType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subType = 2;
                subType2.setBackgroundResource(R.drawable.shape_view_lv);
                subType2.setTextColor(getResources().getColor(R.color.white));
                subType1.setBackgroundResource(R.drawable.shape_view_line_hui);
                subType1.setTextColor(getResources().getColor(R.color.color_444444));
                if (et_name.getText().length() > 0 && et_phone.getText().length() == 11 && subType != 0) {
                    tv_add.setEnabled(true);
                } else {
                    tv_add.setEnabled(false);
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog itself does nothing; only the positive "是" button triggers the
                // request.
                ConfirmDialog.show(context,
                        "",
                        "是否添加",
                        "否",
                        "是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    addSubAccount();
                                }
                            }
                        });
            }
        });
    }

    private void addSubAccount() {
        // The type goes out as the string "1" or "2". Name and phone are trimmed before sending,
        // while the enable check counts the untrimmed length. compose(bindToLifecycle()) ties the
        // request to this activity's lifecycle.
        HttpServiceApi.getInstance().addSubUserToMainUser(et_phone.getText().toString().trim(),subType+"",et_name.getText().toString().trim())
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        AddSubAccountActivity.this.showToast("添加成功");
                        // The screen closes only after the server confirms. On error the user
                        // stays on the form with the inputs kept, so they can retry.
                        finish();
                    }

                    @Override
                    public void _onError(String message) {
                        AddSubAccountActivity.this.showToast(message);
                    }
                });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: name "A" with phone "1380000000" (10 characters) keeps add disabled. Typing one
        // more digit makes the length 11, which enables it if a type has been picked.
        if (et_name.getText().length() > 0 && et_phone.getText().length() == 11 && subType != 0) {
            tv_add.setEnabled(true);
        } else {
            tv_add.setEnabled(false);
        }
    }

    @Override
    public void loadData() {

    }
}
