/*
 * Binds the recharge screen's views to RechargePhoneActivity fields and routes clicks from seven
 * views to its onViewClicked. The two switches are bound as fields only, and the activity attaches
 * their change listeners itself. Five views are both fields and click sources and two rows are
 * click sources only. All seven are kept here so that unbind can detach their listeners after
 * clearing the activity's fields, and a second unbind throws.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;
import com.drametro.czcb.R;

public class RechargePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; null marks the bindings as already released.
     */
    private RechargePhoneActivity target;

    private View ph50View;
    private View ph100View;
    private View ph300View;
    private View ph500View;
    private View conziView;
    /**
     * The two method rows have no activity field; these references exist only so unbind can remove
     * their listeners.
     */
    private View ckOneView;
    private View ckTwoView;

    @UiThread
    public RechargePhoneActivity_ViewBinding(RechargePhoneActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // every required lookup throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargePhoneActivity_ViewBinding(final RechargePhoneActivity target, View source) {
        this.target = target;

        // Each switch is looked up and cast in one step; a missing id or a view of another type
        // throws, with the field name in the message.
        target.toggle1 = Utils.findRequiredViewAsType(source, R.id.togglebutton, "field 'toggle1'", ToggleButton.class);
        target.toggle2 = Utils.findRequiredViewAsType(source, R.id.togglebutton2, "field 'toggle2'", ToggleButton.class);

        // Each tile is fetched once, stored in the activity's field and given a debounced listener
        // that forwards to onViewClicked, which switches on the view id.
        View view = Utils.findRequiredView(source, R.id.tv_ph50, "field 'ph50' and method 'onViewClicked'");
        target.ph50 = Utils.castView(view, R.id.tv_ph50, "field 'ph50'", LinearLayout.class);
        ph50View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ph100, "field 'ph100' and method 'onViewClicked'");
        target.ph100 = Utils.castView(view, R.id.tv_ph100, "field 'ph100'", LinearLayout.class);
        ph100View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ph300, "field 'ph300' and method 'onViewClicked'");
        target.ph300 = Utils.castView(view, R.id.tv_ph300, "field 'ph300'", LinearLayout.class);
        ph300View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ph500, "field 'ph500' and method 'onViewClicked'");
        target.ph500 = Utils.castView(view, R.id.tv_ph500, "field 'ph500'", LinearLayout.class);
        ph500View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_conzi, "field 'conzi' and method 'onViewClicked'");
        target.conzi = Utils.castView(view, R.id.tv_conzi, "field 'conzi'", TextView.class);
        conziView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The ll_ck1 and ll_ck2 rows forward to the same onViewClicked, where they select a
        // payment method.
        ckOneView = Utils.findRequiredView(source, R.id.ll_ck1, "method 'onViewClicked'");
        ckOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        ckTwoView = Utils.findRequiredView(source, R.id.ll_ck2, "method 'onViewClicked'");
        ckTwoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RechargePhoneActivity target = this.target;
        // A second call fails here, before any state changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toggle1 = null;
        target.toggle2 = null;
        target.ph50 = null;
        target.ph100 = null;
        target.ph300 = null;
        target.ph500 = null;
        target.conzi = null;

        // Detaching each listener removes its captured reference to the activity.
        ph50View.setOnClickListener(null);
        ph50View = null;

        ph100View.setOnClickListener(null);
        ph100View = null;

        ph300View.setOnClickListener(null);
        ph300View = null;

        ph500View.setOnClickListener(null);
        ph500View = null;

        conziView.setOnClickListener(null);
        conziView = null;

        ckOneView.setOnClickListener(null);
        ckOneView = null;

        ckTwoView.setOnClickListener(null);
        ckTwoView = null;
    }
}
