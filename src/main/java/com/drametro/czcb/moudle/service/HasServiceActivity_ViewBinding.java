/*
 * Connects each view field of HasServiceActivity to the view with the matching id inside a root
 * view, and sets all of those fields back to null on unbind.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HasServiceActivity_ViewBinding implements Unbinder {
  private HasServiceActivity target;

  @UiThread
  public HasServiceActivity_ViewBinding(HasServiceActivity target) {
    // Uses the activity window's decor view as the root that all ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HasServiceActivity_ViewBinding(HasServiceActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SegmentTabLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ctlayoutChangeType = Utils.findRequiredViewAsType(source, R.id.ctlayout_change_type, "field 'ctlayoutChangeType'", CommonTabLayout.class);
    target.layoutlist = Utils.findRequiredViewAsType(source, R.id.hasservice_layout_list, "field 'layoutlist'", LinearLayout.class);
    target.layoutnoworker = Utils.findRequiredViewAsType(source, R.id.hasservice_noworker, "field 'layoutnoworker'", RelativeLayout.class);
    target.jumptoadd = Utils.findRequiredViewAsType(source, R.id.hasservice_tv_add, "field 'jumptoadd'", TextView.class);
    target.nameSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'nameSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.hasservice_search, "field 'btnSearch'", TextView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasServiceActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference first, then sets every bound field to null so that no view is
    // used after unbind.
    this.target = null;

    target.tl1 = null;
    target.rvContent = null;
    target.ctlayoutChangeType = null;
    target.layoutlist = null;
    target.layoutnoworker = null;
    target.jumptoadd = null;
    target.nameSearch = null;
    target.btnSearch = null;
    target.ptrLayout = null;
    target.esvMain = null;
  }
}
