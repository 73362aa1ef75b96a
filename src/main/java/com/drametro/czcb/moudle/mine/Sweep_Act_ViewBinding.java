/*
 * Fills Sweep_Act's single image field from a root view and clears it on unbind. A missing or
 * differently typed img_pic view makes binding throw IllegalStateException.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class Sweep_Act_ViewBinding implements Unbinder {
  private Sweep_Act target;

  @UiThread
  public Sweep_Act_ViewBinding(Sweep_Act target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sweep_Act_ViewBinding(Sweep_Act target, View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sweep_Act target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
  }
}
