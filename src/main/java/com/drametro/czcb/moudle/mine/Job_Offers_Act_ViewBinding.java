/*
 * Looks up each view Job_Offers_Act needs in the given root view, stores it into the activity's
 * fields, and wires three text views to the activity's single click handler, which unbind then
 * reverses. The constructor must run after the activity's layout is set. Every lookup is required,
 * so a missing id or a wrong widget type throws at once instead of leaving a null field. The
 * binding keeps its own references to the three clickable views so unbind can remove their
 * listeners after the activity's fields are cleared.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.title.TitleBarView;

/**
 * Binds Job_Offers_Act's views and sends clicks on tv_reg, tv_go and tv_dowm to onViewClicked,
 * which tells them apart by view id.
 */
public class Job_Offers_Act_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means unbind has already run, and a second
   * unbind call then throws an IllegalStateException.
   */
  private Job_Offers_Act target;

  /**
   * Held apart from the activity's fields so unbind can still reach these views to detach their
   * listeners after it has nulled tvReg, tvGo and tvDowm.
   */
  private View viewTvReg;
  private View viewTvGo;
  private View viewTvDowm;

  @UiThread
  public Job_Offers_Act_ViewBinding(Job_Offers_Act target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy, the title
    // bar included, is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Job_Offers_Act_ViewBinding(final Job_Offers_Act target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup is both cast into the activity field and kept
    // for unbind.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvRecWorktype = Utils.findRequiredViewAsType(source, R.id.tv_rec_worktype, "field 'tvRecWorktype'", TextView.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tvRecName'", TextView.class);
    target.tvRecType = Utils.findRequiredViewAsType(source, R.id.tv_rec_type, "field 'tvRecType'", TextView.class);
    target.tvRecSalary = Utils.findRequiredViewAsType(source, R.id.tv_rec_salary, "field 'tvRecSalary'", TextView.class);
    target.tvRecExtraWork = Utils.findRequiredViewAsType(source, R.id.tv_rec_extra_work, "field 'tvRecExtraWork'", TextView.class);
    target.tvRecOthers = Utils.findRequiredViewAsType(source, R.id.tv_rec_others, "field 'tvRecOthers'", TextView.class);
    target.tvRecSupply = Utils.findRequiredViewAsType(source, R.id.tv_rec_supply, "field 'tvRecSupply'", TextView.class);
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.tvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_contract_phone, "field 'tvContractPhone'", TextView.class);
    // Looked up as a plain View, so the layout may use any widget type for this id.
    target.tv = Utils.findRequiredView(source, R.id.tv, "field 'tv'");
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    viewTvReg = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onViewClicked can tell the three views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dowm, "field 'tvDowm' and method 'onViewClicked'");
    target.tvDowm = Utils.castView(view, R.id.tv_dowm, "field 'tvDowm'", TextView.class);
    viewTvDowm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tv_min_salary = Utils.findRequiredViewAsType(source, R.id.tv_min_salary, "field 'tv_min_salary'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.llayout_min_sar = Utils.findRequiredViewAsType(source, R.id.llayout_min_sar, "field 'llayout_min_sar'", LinearLayout.class);
    target.tv_extrywork_type = Utils.findRequiredViewAsType(source, R.id.tv_extrywork_type, "field 'tv_extrywork_type'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.tv_rec_mark = Utils.findRequiredViewAsType(source, R.id.tv_rec_mark, "field 'tv_rec_mark'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.zaopinrens = Utils.findRequiredViewAsType(source, R.id.zaopinrens, "field 'zaopinrens'", LinearLayout.class);
    target.ruziyaoqu = Utils.findRequiredViewAsType(source, R.id.ruziyaoqu, "field 'ruziyaoqu'", LinearLayout.class);
    target.nianlin = Utils.findRequiredViewAsType(source, R.id.nianlin, "field 'nianlin'", LinearLayout.class);
    target.layoutIsShow = Utils.findRequiredViewAsType(source, R.id.layout_isShow, "field 'layoutIsShow'", LinearLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Job_Offers_Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else marks the binding as used even if a later step
    // fails.
    this.target = null;

    target.titleBar = null;
    target.tvCompanyName = null;
    target.tvRecWorktype = null;
    target.tvRecName = null;
    target.tvRecType = null;
    target.tvRecSalary = null;
    target.tvRecExtraWork = null;
    target.tvRecOthers = null;
    target.tvRecSupply = null;
    target.tvContractName = null;
    target.tvContractPhone = null;
    target.tv = null;
    target.tvReg = null;
    target.tvGo = null;
    target.tvDowm = null;
    target.layout = null;
    target.tv_min_salary = null;
    target.tv_sex = null;
    target.layout1 = null;
    target.llayout_min_sar = null;
    target.tv_extrywork_type = null;
    target.tv_age = null;
    target.layout2 = null;
    target.tv_rec_mark = null;
    target.layout3 = null;
    target.zaopinrens = null;
    target.ruziyaoqu = null;
    target.nianlin = null;
    target.layoutIsShow = null;
    target.sc = null;

    // Listeners are removed through the binding's own references because the activity fields were
    // nulled just above. The anonymous listeners also hold the activity, so leaving them would
    // keep it reachable from the views.
    viewTvReg.setOnClickListener(null);
    viewTvReg = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewTvDowm.setOnClickListener(null);
    viewTvDowm = null;
  }
}
