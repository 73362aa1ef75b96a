/*
 * Shows a company's invoicing details and lets the user request an invoice for the whole
 * invoiceable amount. initDatas loads the stored details for the current user and fills the form.
 * The open button then asks for confirmation, shows a summary in a custom dialog, and on submit
 * posts the edited fields as JSON. rechargeAmount gates the whole flow: while it is null or "0", a
 * tap only shows a toast. From the summary the user can also leave for the invoice record screen
 * instead of submitting.
 */
package com.drametro.czcb.moudle.service;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.framework.http.HttpServiceApi;
import com.drametro.czcb.framework.http.MainObserver;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.bean.InvoiceEntity;
import com.drametro.czcb.util.CustomDialog;
import com.drametro.czcb.widget.dialog.ConfirmDialog;
import com.drametro.czcb.widget.title.TitleBarView;

import org.json.JSONObject;

/**
 * 电子发票
 */
public class ElectronicInvoiceActivity extends BaseActivty {
    /**
     * Shows rechargeAmount. showDialog reads the amount back from this label, not from the field.
     */
    @BindView(R.id.service_invoice_money)
    TextView kpMoney;
    @BindView(R.id.service_invoice_companyname)
    TextView tvCompanyname;
    /**
     * The tax number and the fields below are editable, and their current text, not the loaded
     * values, is what gets summarised and submitted.
     */
    @BindView(R.id.service_invoice_taxnum)
    EditText tvTaxnum;
    @BindView(R.id.service_invoice_bankname)
    EditText etBankname;
    @BindView(R.id.service_invoice_banknum)
    EditText etBanknum;
    @BindView(R.id.service_invoice_companyaddress)
    EditText etCompanyAddress;
    @BindView(R.id.service_invoice_phonenum)
    EditText etPhonenum;
    @BindView(R.id.service_invoice_emailaddress)
    EditText etEmailAddress;

    /**
     * Starts the confirm, summary and submit sequence set up in initView.
     */
    @BindView(R.id.invoice_tv_conzi)
    TextView tvOpenInvoice;
    /**
     * Replaced on each showDialog call and closed by that dialog's buttons.
     */
    private CustomDialog invoiceDialog;
    /**
     * Taken from LocationHelper in initView, and used both for the load and as companyId on
     * submit.
     */
    String userId;
    /**
     * Null until the load succeeds. After that it always holds a string: the amount when positive,
     * otherwise "0".
     */
    String rechargeAmount;//可开票金额
    String invoiceJson = null;
    /**
     * Set only by a successful load. Submit reads its id, and the amount check in initView keeps
     * the dialog out of reach until this is set.
     */
    private InvoiceEntity invoiceEntity = null;

    /**
     * Callers pass the id as an extra keyed "userid".
     */
    public static void start(Context context, String userID) {
        Intent intent = new Intent(context, ElectronicInvoiceActivity.class);
        intent.putExtra("userid", userID);
        context.startActivity(intent);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = LocationHelper.getInstence(mContext).userId();
        tvOpenInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means the load has not finished or has failed. "0" is stored for a zero or
                // negative balance. Both cases stop here.
                if (rechargeAmount == null || rechargeAmount.equals("0")) {
                    showToast("对不起，您的可开票金额为0");
                    return;
                }
                // The dialog cannot be closed by tapping outside, so the user must pick one of the
                // two buttons.
                ConfirmDialog.show(mContext, "信息是否填写正确", "否", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int type) {
                        switch (type) {
                            // Only the positive button opens the summary dialog.
                            case DialogInterface.BUTTON_POSITIVE:
                                showDialog();
                                break;
                        }
                    }
                }).setCanceledOnTouchOutside(false);
            }
        });
    }

    @Override
    public void initDatas() {
        // Until this load succeeds, the open button only shows the zero-amount toast.
        loadInvoiceData();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("电子发票");
        // The right-side text opens the record list and leaves this screen open.
        titleBarView.setRightText("开票记录");
        titleBarView.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ElectronicInvoiceActivity.this, InvoiceRecordActivity.class));
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_electronic_invoice;
    }

    private void loadInvoiceData() {
        HttpServiceApi.getInstance()
                .queryCompanyInvoiceData(userId, "")
                .compose(this.<InvoiceEntity>bindToLifecycle())
                .safeSubscribe(new MainObserver<InvoiceEntity>() {
                    @Override
                    public void _onNext(InvoiceEntity invoiceEntity) {
                        ElectronicInvoiceActivity.this.invoiceEntity = invoiceEntity;
                        // A positive userEnableRecharges becomes its string form. Zero or a
                        // negative value such as -5 becomes the literal "0", which the open button
                        // treats as nothing to invoice.
                        rechargeAmount = String.valueOf(invoiceEntity.userEnableRecharges > 0 ? invoiceEntity.userEnableRecharges : "0");
                        kpMoney.setText(rechargeAmount);
                        tvTaxnum.setText(invoiceEntity.companyNumber);
                        etBankname.setText(invoiceEntity.companyBank);
                        etBanknum.setText(invoiceEntity.companyBankno);
                        etCompanyAddress.setText(invoiceEntity.companyAddress);
                        etEmailAddress.setText(invoiceEntity.companyMail);
                        etPhonenum.setText(invoiceEntity.companyPhone);
                        tvCompanyname.setText(invoiceEntity.companyAuditName);
                    }

                    // Nothing happens on error: the form stays empty and rechargeAmount stays
                    // null.
                    @Override
                    public void _onError(String error) {

                    }
                });
    }

    public void showDialog() {
        // Each call inflates a new summary view, so the dialog shows a snapshot of the form at
        // confirmation time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fapiaoxingxi, null);
        TextView textViewXx1 = (TextView) view.findViewById(R.id.text_xx1);
        TextView textViewXx2 = (TextView) view.findViewById(R.id.text_xx2);
        TextView textViewXx3 = (TextView) view.findViewById(R.id.text_xx3);
        TextView textViewXx4 = (TextView) view.findViewById(R.id.text_xx4);
        TextView textViewXx5 = (TextView) view.findViewById(R.id.text_xx5);
        TextView textViewXx6 = (TextView) view.findViewById(R.id.text_xx6);
        TextView textViewXx7 = (TextView) view.findViewById(R.id.text_xx7);
        TextView textViewXx8 = (TextView) view.findViewById(R.id.text_xx8);

        // Every line is copied from the on-screen fields, so the user reviews any edits made in
        // the form.
        textViewXx1.setText("可开票金额：" + kpMoney.getText().toString());
        textViewXx2.setText("公司名称：" + tvCompanyname.getText().toString());
        textViewXx3.setText("税号：" + tvTaxnum.getText().toString());
        textViewXx4.setText("公司地址：" + etCompanyAddress.getText().toString());
        textViewXx5.setText("电话号码：" + etPhonenum.getText().toString());
        textViewXx6.setText("开户银行：" + etBankname.getText().toString());
        textViewXx7.setText("银行账号：" + etBanknum.getText().toString());
        textViewXx8.setText("邮箱地址：" + etEmailAddress.getText().toString());

        // Closes the dialog and this screen and opens the record list without submitting anything.
        view.findViewById(R.id.text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceDialog.dismiss();
                startActivity(new Intent(ElectronicInvoiceActivity.this, InvoiceRecordActivity.class));
                finish();
            }
        });

        view.findViewById(R.id.text2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String taxnum = tvTaxnum.getText().toString();
                String bankname = etBankname.getText().toString();
                String banknum = etBanknum.getText().toString();
                String phonenum = etPhonenum.getText().toString();
                String companyAddress = etCompanyAddress.getText().toString();
                String emailAddress = etEmailAddress.getText().toString();
                String companyname = tvCompanyname.getText().toString();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", invoiceEntity.id);
                    jsonObject.put("companyNumber", taxnum);
                    jsonObject.put("companyBank", bankname);
                    jsonObject.put("companyBankno", banknum);
                    jsonObject.put("companyMail", emailAddress);
                    jsonObject.put("companyPhone", phonenum);
                    jsonObject.put("companyAddress", companyAddress);
                    jsonObject.put("companyName", companyname);
                    // companyId carries the same user id that is passed as the first request
                    // argument.
                    jsonObject.put("companyId", userId);
                    invoiceJson = String.valueOf(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On success the dialog and the activity close. On error only a toast shows and
                // the dialog stays open, so the user can resubmit. The button waits for the answer.
                v.setEnabled(false);
                // The whole invoiceable amount is sent in both amount parameters. bindToLifecycle
                // ties the request to this activity's lifecycle.
                HttpServiceApi.getInstance()
                        .companyApplyInvoice(userId, rechargeAmount, rechargeAmount, invoiceJson)
                        .compose(ElectronicInvoiceActivity.this.bindToLifecycle())
                        .safeSubscribe(new MainObserver<Object>() {
                            @Override
                            public void _onNext(Object o) {
                                showToast("开票申请成功");
                                invoiceDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void _onError(String error) {
                                v.setEnabled(true);
                                showToast(error);
                            }
                        });

            }

        });

        // The dialog is shown right after its listeners are attached, and the field now points at
        // this new instance.
        invoiceDialog = new CustomDialog(mContext, view, false, false);
        invoiceDialog.show();
    }
}
