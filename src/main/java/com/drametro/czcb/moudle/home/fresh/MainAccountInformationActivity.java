/*
 * Shows the main account linked to the current sub-account, with its name and phone fetched by
 * queryMainUserFromSubUser, and lets the user unbind from it after a confirmation dialog. The
 * loaded record is kept in fromSubUser, and its three ids feed the unbind request. When that
 * request succeeds the server's message is shown and the screen closes.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.moudle.bean.FromSubUser;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;

public class MainAccountInformationActivity extends BaseActivty {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.relieve)
    TextView relieve;


    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("主账号信息");

    }

    /**
     * Stays null until loadMainUser succeeds, so a confirmed unbind before then, or after a failed
     * load, does nothing.
     */
    FromSubUser fromSubUser = null;

    @Override
    public void initView(Bundle savedInstanceState) {

        // The request starts before the listener is set, but its answer may come after a click,
        // which is why the dialog handler checks fromSubUser.
        loadMainUser();

        relieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.show(context, "", "是否确认解除绑定？", "取消", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        if (fromSubUser==null) return ;

                                        unbindSubUser(fromSubUser.getMainSubId(),fromSubUser.getMainUserId(),fromSubUser.getSubUserId());

                                        break;
                                }
                            }
                        });
            }
        });

    }

    private void loadMainUser() {
        HttpServiceApi.getInstance().queryMainUserFromSubUser()
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<FromSubUser>() {
                    @Override
                    public void _onNext(FromSubUser fromSubUser) {
                        // The parameter shadows the field, so the outer instance is named to keep
                        // the record for unbinding.
                        MainAccountInformationActivity.this.fromSubUser = fromSubUser;
                        tv_name.setText(fromSubUser.getName());
                        tv_phone.setText(fromSubUser.getPhone());
                    }

                    @Override
                    public void _onError(String msg) {
                        showError(msg);
                    }
                });
    }

    /**
     * Sends the main-sub, main-user and sub-user ids. On success it shows the returned text and
     * finishes the activity; on failure it shows the message and stays open.
     */
    private void unbindSubUser(String mainSubId,String mainUserId,String subUserId) {
        HttpServiceApi.getInstance().updateSubUserFromMainUser(mainSubId, mainUserId, subUserId)
                .compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        showMessage(s);
                        finish();
                    }

                    @Override
                    public void _onError(String msg) {
                        showMessage(msg);
                    }
                });
    }

    /**
     * Left empty; the data is loaded from initView.
     */
    @Override
    public void loadData() {


    }

    @Override
    public int getLayout() {
        return R.layout.activity_main_account_information;
    }

    @Override
    public void initDatas() {

    }
}
