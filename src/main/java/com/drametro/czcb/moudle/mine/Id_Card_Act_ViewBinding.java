/*
 * Binds the six view fields of Id_Card_Act to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any root it is given. unbind drops the activity reference, so it can run only once.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class Id_Card_Act_ViewBinding implements Unbinder {
  private Id_Card_Act target;

  @UiThread
  public Id_Card_Act_ViewBinding(Id_Card_Act target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Id_Card_Act_ViewBinding(Id_Card_Act target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Id_Card_Act target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvFamily = null;
    target.tvLocation = null;
    target.tvIdNum = null;
  }
}
