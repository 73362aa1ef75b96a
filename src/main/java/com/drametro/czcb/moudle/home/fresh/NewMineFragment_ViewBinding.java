/*
 * Connects a NewMineFragment layout to the fragment. The constructor looks up each required view
 * under the given source view and stores four display views and two clickable text views into the
 * fragment's fields. It routes clicks from six views to the fragment's single onViewClicked, which
 * has to tell them apart by view id. The six clicked views are kept here so that unbind can later
 * clear the fragment's fields and detach their listeners, and unbind may run only once.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class NewMineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a second unbind finds null and
     * throws.
     */
    private NewMineFragment target;

    /**
     * Kept only so unbind can remove the listener; the same view object is also stored in the
     * fragment's tv_qyrz field.
     */
    private View qyrzView;
    private View subView;
    private View myPhoneView;
    private View lookInfoView;
    private View ewmView;
    private View settingView;

    @UiThread
    public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
        this.target = target;

        target.headIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'headIcon'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
        target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
        target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);

        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // missing from the layout; the view is fetched once and reused for both the field and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_qyrz, "field 'tv_qyrz' and method 'onViewClicked'");
        target.tv_qyrz = Utils.castView(view, R.id.tv_qyrz, "field 'tv_qyrz'", TextView.class);
        qyrzView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable
        // it posts to the main thread has run, so quick repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'onViewClicked'");
        target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        subView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The next four views have no field in the fragment; they are bound for clicks only and
        // kept here just for unbind.
        myPhoneView = Utils.findRequiredView(source, R.id.my_phone_q, "method 'onViewClicked'");
        myPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        lookInfoView = Utils.findRequiredView(source, R.id.tv_look_info, "method 'onViewClicked'");
        lookInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        ewmView = Utils.findRequiredView(source, R.id.tv_ewm, "method 'onViewClicked'");
        ewmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        settingView = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewMineFragment target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIcon = null;
        target.userName = null;
        target.coupon = null;

        target.tv_look = null;
        target.tv_qyrz = null;
        target.tv_sub = null;

        // Removing each listener drops the listener's captured reference to the fragment.
        qyrzView.setOnClickListener(null);
        qyrzView = null;

        subView.setOnClickListener(null);
        subView = null;

        myPhoneView.setOnClickListener(null);
        myPhoneView = null;

        lookInfoView.setOnClickListener(null);
        lookInfoView = null;

        ewmView.setOnClickListener(null);
        ewmView = null;

        settingView.setOnClickListener(null);
        settingView = null;

    }
}
