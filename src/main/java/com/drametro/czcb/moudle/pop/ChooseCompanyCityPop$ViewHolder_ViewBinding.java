/*
 * Copies five required views from the inflated company-city popup layout into a
 * ChooseCompanyCityPop.ViewHolder, and sets them back to null on unbind.
 */
package com.drametro.czcb.moudle.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class ChooseCompanyCityPop$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCompanyCityPop.ViewHolder target;

  @UiThread
  public ChooseCompanyCityPop$ViewHolder_ViewBinding(ChooseCompanyCityPop.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, naming the
    // field in the message. Every one of these five ids must therefore exist in the layout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'linearLayout'", LinearLayout.class);
    target.tvTextDialog = Utils.findRequiredViewAsType(source, R.id.tv_text_dialog, "field 'tvTextDialog'", TextView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.rvRecyclerCityContent = Utils.findRequiredViewAsType(source, R.id.rv_recycler_city_content, "field 'rvRecyclerCityContent'", RecyclerView.class);
    target.iv_close_this = Utils.findRequiredViewAsType(source, R.id.iv_close_this, "field 'iv_close_this'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanyCityPop.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvTextDialog = null;
    target.tvLocationAddress = null;
    target.rvRecyclerCityContent = null;
    target.iv_close_this = null;
  }
}
