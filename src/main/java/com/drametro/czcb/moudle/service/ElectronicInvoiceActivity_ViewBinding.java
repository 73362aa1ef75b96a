/*
 * Binds the invoice screen's nine labels and form fields by id, either from the activity's decor
 * view or from a given root, and checks each view's type. unbind sets them and the target back to
 * null so the binding holds no further references. A second unbind call throws because the target
 * has already been cleared.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceActivity target;

  @UiThread
  public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target) {
    // The one-argument form searches the window's decor view, so it works only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target, View source) {
    this.target = target;

    target.kpMoney = Utils.findRequiredViewAsType(source, R.id.service_invoice_money, "field 'kpMoney'", TextView.class);
    target.tvCompanyname = Utils.findRequiredViewAsType(source, R.id.service_invoice_companyname, "field 'tvCompanyname'", TextView.class);
    // The tax number and the fields after it are looked up as EditText. A view of another type
    // with one of these ids makes the lookup throw.
    target.tvTaxnum = Utils.findRequiredViewAsType(source, R.id.service_invoice_taxnum, "field 'tvTaxnum'", EditText.class);
    target.etBankname = Utils.findRequiredViewAsType(source, R.id.service_invoice_bankname, "field 'etBankname'", EditText.class);
    target.etBanknum = Utils.findRequiredViewAsType(source, R.id.service_invoice_banknum, "field 'etBanknum'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.service_invoice_companyaddress, "field 'etCompanyAddress'", EditText.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.service_invoice_phonenum, "field 'etPhonenum'", EditText.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.service_invoice_emailaddress, "field 'etEmailAddress'", EditText.class);
    target.tvOpenInvoice = Utils.findRequiredViewAsType(source, R.id.invoice_tv_conzi, "field 'tvOpenInvoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.kpMoney = null;
    target.tvCompanyname = null;
    target.tvTaxnum = null;
    target.etBankname = null;
    target.etBanknum = null;
    target.etCompanyAddress = null;
    target.etPhonenum = null;
    target.etEmailAddress = null;
    target.tvOpenInvoice = null;
  }
}
