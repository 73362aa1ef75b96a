/*
 * Copies five required views from an inflated popup layout into the fields of a
 * ChooseCityPop.ViewHolder, and clears those fields again on unbind.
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

public class ChooseCityPop$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCityPop.ViewHolder target;

  @UiThread
  public ChooseCityPop$ViewHolder_ViewBinding(ChooseCityPop.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not of the given
    // class, naming the field in the message. So a layout without any one of these five ids cannot
    // be bound.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'linearLayout'", LinearLayout.class);
    target.tvTextDialog = Utils.findRequiredViewAsType(source, R.id.tv_text_dialog, "field 'tvTextDialog'", TextView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.rvRecyclerCityContent = Utils.findRequiredViewAsType(source, R.id.rv_recycler_city_content, "field 'rvRecyclerCityContent'", RecyclerView.class);
    target.iv_close_this = Utils.findRequiredViewAsType(source, R.id.iv_close_this, "field 'iv_close_this'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityPop.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvTextDialog = null;
    target.tvLocationAddress = null;
    target.rvRecyclerCityContent = null;
    target.iv_close_this = null;
  }
}
