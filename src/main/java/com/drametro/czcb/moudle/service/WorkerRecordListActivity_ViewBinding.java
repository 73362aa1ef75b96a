/*
 * Binds the five views of WorkerRecordListActivity to its annotated fields from a root view and
 * clears them on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a wrong view
 * type throws during binding rather than leaving a null field. target is kept only so that unbind
 * can clear those fields exactly once.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WorkerRecordListActivity_ViewBinding implements Unbinder {
  private WorkerRecordListActivity target;

  @UiThread
  public WorkerRecordListActivity_ViewBinding(WorkerRecordListActivity target) {
    // The window's decor view is the default root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerRecordListActivity_ViewBinding(WorkerRecordListActivity target, View source) {
    this.target = target;

    target.ygtl = Utils.findRequiredViewAsType(source, R.id.ygjl_tll, "field 'ygtl'", SegmentTabLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.ygjl_tv_datechoose, "field 'tv_data'", TextView.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerRecordListActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ygtl = null;
    target.rvContent = null;
    target.ptrLayout = null;
    target.tv_data = null;
    target.esvMain = null;
  }
}
