/*
 * Shows one employee's audit record and lets the user accept or reject the link to that employee.
 * The id comes in as the "id" extra set by start(). setTitleBar copies it into employeeId, and
 * loadData then uses it to fetch the record, so setTitleBar must run before loadData. Rejecting
 * posts addInconformityWork at once. Accepting asks in a ConfirmDialog first and then posts
 * confirm. After either request succeeds, the reply goes to EventBus under "REFRESH_MY_EMPLOYEES"
 * and the screen finishes.
 */
package com.drametro.czcb.moudle.mine.fgt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.moudle.bean.EmployeeEntity;
import com.drametro.czcb.moudle.mine.My_Employees_Act;
import com.drametro.czcb.util.ImageLoader;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;

import java.util.Calendar;

import org.simple.eventbus.EventBus;

public class Employee_Sure extends BaseActivty {
    @BindView(R.id.comployee_conn_name)
    TextView ygname;
    @BindView(R.id.comployee_conn_sex)
    TextView ygsexual;
    @BindView(R.id.comployee_conn_age)
    TextView ygage;
    @BindView(R.id.comployee_conn_national)
    TextView ygnation;
    @BindView(R.id.comployee_conn_address)
    TextView ygaddress;
    @BindView(R.id.comployee_conn_clientid)
    TextView ygclientid;
    @BindView(R.id.comployee_conn_idpic)
    ImageView ygidpic;
    @BindView(R.id.comployee_conn_no)
    Button wrong;
    @BindView(R.id.comployee_conn_yes)
    Button right;

    /**
     * The id travels as the "id" extra, which setTitleBar reads back.
     */
    public static void start(Context context , String id){
        Intent intent = new Intent(context , Employee_Sure.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    EmployeeEntity employee;
    public String employeeId;

    @OnClick({R.id.comployee_conn_no, R.id.comployee_conn_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comployee_conn_no:
                // No confirmation here: the rejection is sent on the first tap. On success the
                // toast says the link failed, the list is told to refresh, and the screen closes.
                HttpServiceApi.getInstance().addInconformityWork(employeeId).compose(bindToLifecycle()).safeSubscribe(new MainObserver<String>() {
                    @Override
                    public void _onNext(String msg) {
                        showToast("关联失败");
                        EventBus.getDefault().post(msg,"REFRESH_MY_EMPLOYEES");
                        finish();
                    }

                    @Override
                    public void _onError(String msg) {
                        showToast(msg);
                    }
                });
                break;
            case R.id.comployee_conn_yes:
                {
                    // "否" is the negative button and "是" the positive one; only the positive
                    // button sends the request. Touching outside can't dismiss the dialog.
                    ConfirmDialog.show(context, "是否确认关联", "否", "是"
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which){
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE:
                                            HttpServiceApi.getInstance().confirm(employeeId).compose(bindToLifecycle())
                                                    .safeSubscribe(new MainObserver<String>() {
                                                        @Override
                                                        public void _onNext(String msg) {
                                                            showToast("关联成功");
                                                            Intent intent = new Intent(context , My_Employees_Act.class);
                                                            // The server's reply string is passed as the
                                                            // "entity" extra to My_Employees_Act and also posted
                                                            // on the bus before this screen closes.
                                                            intent.putExtra("entity",msg);
                                                            startActivity(intent);
                                                            EventBus.getDefault().post(msg,"REFRESH_MY_EMPLOYEES");
                                                           finish();
                                                        }

                                                        @Override
                                                        public void _onError(String msg) {
                                                            showToast(msg);
                                                            // A failed confirm closes the screen, while a failed
                                                            // reject leaves it open.
                                                            finish();
                                                        }
                                                    });
                                            break;
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            break;
                                    }
                                }
                            }).setCanceledOnTouchOutside(false);
                    break;
                }
        }
            }

    @Override
    protected void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("身份确认");
        // employeeId is filled here, so loadData and both buttons depend on this running first.
        employeeId = getIntent().getStringExtra("id");
    }


    /**
     * Fills every text view and the ID picture from queryWorkerAudit; the age is computed here
     * rather than read from the record.
     */
    private void loadEmployee(String id) {
        HttpServiceApi.getInstance().queryWorkerAudit(id).compose(bindToLifecycle())
                .safeSubscribe(new MainObserver<EmployeeEntity>() {
                    @Override
                    public void _onNext(EmployeeEntity employeeEntity) {
                        ygname.setText(employeeEntity.name);
                        // Native place and district are joined with no separator.
                        ygaddress.setText(employeeEntity.nativePlace + employeeEntity.district);
                        String idCardNo = employeeEntity.idCardNo;
                        ygclientid.setText(employeeEntity.idCardNo);
                        ygnation.setText(employeeEntity.nation);
                        // Only "1" shows male; any other value, null included, shows female.
                        if ("1".equals(employeeEntity.sex)) {
                            ygsexual.setText("男");
                        } else {
                            ygsexual.setText("女");
                        }
                        Calendar ca = Calendar.getInstance();
                        // birth year is taken from the ID card number
                        int birthYear = Integer.parseInt(idCardNo.substring(6, 10));
                        int currentYear = ca.get(Calendar.YEAR);
                        // Only the year numbers are subtracted: a birth year of 1990 read in 2020
                        // shows 30 whatever the month.
                        int age = currentYear - birthYear;
                        ygage.setText(String.valueOf(age));
                        ImageLoader.loadNormalImg(employeeEntity.idCard, ygidpic);
                    }

                    @Override
                    public void _onError(String msg) {
                        showToast(msg);
                        // A failed load closes the screen, so nothing is shown with empty fields.
                        finish();
                    }
                });
    }

    @Override
    public void loadData() {
        loadEmployee(employeeId);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_employee_sure;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {

    }
}
