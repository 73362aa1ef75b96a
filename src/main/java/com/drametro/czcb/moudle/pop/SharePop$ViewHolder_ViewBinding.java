/*
 * Looks up each view of the share sheet by id inside the given root and writes it into the
 * matching SharePop.ViewHolder field, and unbind sets those same fields back to null.
 * ButterKnife's Utils lookups throw if an id is missing from the root, and the TextView lookups
 * also throw if the view has another type.
 */
package com.drametro.czcb.moudle.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class SharePop$ViewHolder_ViewBinding implements Unbinder {
  private SharePop.ViewHolder holder;

  @UiThread
  public SharePop$ViewHolder_ViewBinding(SharePop.ViewHolder holder, View view) {
    this.holder = holder;

    // viewDissmiss is looked up as a plain View with no type check, so any view type with this id
    // is accepted, unlike the TextView fields below.
    holder.viewDissmiss = Utils.findRequiredView(view, R.id.view_dissmiss, "field 'viewDissmiss'");
    holder.tvShareWechat = Utils.findRequiredViewAsType(view, R.id.tv_share_wechat, "field 'tvShareWechat'", TextView.class);
    holder.tvShareWechatCicle = Utils.findRequiredViewAsType(view, R.id.tv_share_wechat_cicle, "field 'tvShareWechatCicle'", TextView.class);
    holder.tvShareQq = Utils.findRequiredViewAsType(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    holder.tvShareQqCicle = Utils.findRequiredViewAsType(view, R.id.tv_share_qq_cicle, "field 'tvShareQqCicle'", TextView.class);
    holder.tvDissmiss = Utils.findRequiredViewAsType(view, R.id.tv_dissmiss, "field 'tvDissmiss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePop.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a second unbind call hits the null check
    // above and throws instead of clearing twice.
    this.holder = null;

    holder.viewDissmiss = null;
    holder.tvShareWechat = null;
    holder.tvShareWechatCicle = null;
    holder.tvShareQq = null;
    holder.tvShareQqCicle = null;
    holder.tvDissmiss = null;
  }
}
