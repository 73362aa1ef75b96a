/*
 * Binds SubAccountActivity to its layout with ButterKnife. It assigns five views to the activity's
 * fields and routes clicks on four buttons to onViewClicked. It keeps references to those four
 * buttons so that unbind can both null the activity's fields and detach each click listener, and
 * after that the binding cannot be used again.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SubAccountActivity_ViewBinding implements Unbinder {
  private SubAccountActivity target;

  /**
   * Held only so unbind can remove this button's listener, and the next three fields serve the
   * same purpose for their buttons.
   */
  private View tvAddView;

  private View tvFabuView;

  private View tvZaopinView;

  private View tvLianxiView;

  @UiThread
  public SubAccountActivity_ViewBinding(SubAccountActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAccountActivity_ViewBinding(final SubAccountActivity target, View source) {
    this.target = target;

    // Reused for each button lookup, and each found view is also copied into its own field.
    View view;
    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", PtrFrameLayout.class);
    target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // handler method in that error.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, then forwards the click to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'onViewClicked'");
    tvFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zaopin, "method 'onViewClicked'");
    tvZaopinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lianxi, "method 'onViewClicked'");
    tvLianxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_layout = null;
    target.esvMain = null;
    target.titleBar = null;
    target.rvContent = null;
    target.layout = null;

    // Clearing the listeners removes the buttons' references to the activity, which the anonymous
    // listeners hold through target.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
    tvZaopinView.setOnClickListener(null);
    tvZaopinView = null;
    tvLianxiView.setOnClickListener(null);
    tvLianxiView = null;
  }
}
