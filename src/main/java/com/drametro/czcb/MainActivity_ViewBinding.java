/*
 * Connects MainActivity's annotated fields to views found by id under a root view, and routes taps
 * on the three tab layouts to onViewClicked. A required view that is missing or of the wrong type
 * makes the lookup throw, naming the field in the message. The tab views are kept so unbind can
 * detach their listeners. unbind clears the activity's fields and may be called only once.
 */
package com.drametro.czcb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeView;

  private View mineView;

  private View messageView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rrlayoutContent = Utils.findRequiredViewAsType(source, R.id.fflayout_content, "field 'rrlayoutContent'", FrameLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_home, "field 'llayoutHome' and method 'onViewClicked'");
    target.llayoutHome = Utils.castView(view, R.id.llayout_home, "field 'llayoutHome'", LinearLayout.class);
    homeView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainMy = Utils.findRequiredViewAsType(source, R.id.tv_main_my, "field 'tvMainMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_main_my, "field 'llayoutMainMy' and method 'onViewClicked'");
    target.llayoutMainMy = Utils.castView(view, R.id.llayout_main_my, "field 'llayoutMainMy'", LinearLayout.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_message, "field 'llayoutMessage' and method 'onViewClicked'");
    target.llayoutMessage = Utils.castView(view, R.id.llayout_message, "field 'llayoutMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrlayoutContent = null;
    target.tvHome = null;
    target.llayoutHome = null;
    target.tvMainMy = null;
    target.llayoutMainMy = null;
    target.llayoutMessage = null;

    homeView.setOnClickListener(null);
    homeView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
