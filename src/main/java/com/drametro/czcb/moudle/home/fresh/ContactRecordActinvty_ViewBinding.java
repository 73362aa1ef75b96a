/*
 * Binds the four view fields of ContactRecordActinvty by id and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view. Each lookup fails if its id
 * is missing or the view is not of the expected type. unbind works only once; a second call
 * throws.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ContactRecordActinvty_ViewBinding implements Unbinder {
  private ContactRecordActinvty target;

  @UiThread
  public ContactRecordActinvty_ViewBinding(ContactRecordActinvty target) {
    // The window's decor view is used as the search root, so every view in the inflated layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactRecordActinvty_ViewBinding(ContactRecordActinvty target, View source) {
    this.target = target;

    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactRecordActinvty target = this.target;
    // The target reference is dropped before the fields are nulled, so calling unbind twice
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_layout = null;
    target.esvMain = null;
    target.titleBar = null;
    target.rvContent = null;
  }
}
