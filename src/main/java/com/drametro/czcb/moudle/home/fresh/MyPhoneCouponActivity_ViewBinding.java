/*
 * Binds the seven views the activity uses by id from a source view into its fields, and clears
 * them all on unbind. These are the refresh layout, status view, title bar, list, the two counters
 * and the tv_yongtu link.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPhoneCouponActivity_ViewBinding implements Unbinder {
  private MyPhoneCouponActivity target;

  @UiThread
  public MyPhoneCouponActivity_ViewBinding(MyPhoneCouponActivity target) {
    // The default source is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhoneCouponActivity_ViewBinding(MyPhoneCouponActivity target, View source) {
    this.target = target;

    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The counter views are plain TextViews, and a view of another type under these ids makes the
    // lookup throw.
    target.remainPhoneNum = Utils.findRequiredViewAsType(source, R.id.remainPhoneNum, "field 'remainPhoneNum'", TextView.class);
    target.usedPhoneNum = Utils.findRequiredViewAsType(source, R.id.usedPhoneNum, "field 'usedPhoneNum'", TextView.class);
    // The tv_yongtu view goes into the field named yontu.
    target.yontu = Utils.findRequiredViewAsType(source, R.id.tv_yongtu, "field 'yontu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhoneCouponActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_layout = null;
    target.esvMain = null;
    target.titleBar = null;
    target.rvContent = null;
    target.remainPhoneNum = null;
    target.usedPhoneNum = null;
    target.yontu = null;
  }
}
