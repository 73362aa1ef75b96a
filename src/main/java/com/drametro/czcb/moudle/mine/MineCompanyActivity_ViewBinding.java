/*
 * Connects MineCompanyActivity's search box, search button, list, pull-to-refresh layout and
 * status view to its fields by id, and sends search-button clicks to the no-argument
 * onViewClicked. The one-argument constructor searches the window's decor view. Each required
 * lookup throws, naming the field, if the id is missing or has the wrong type, and unbind clears
 * the fields and the click listener and refuses to run twice.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MineCompanyActivity_ViewBinding implements Unbinder {
    private MineCompanyActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewTvSearch;

    @UiThread
    public MineCompanyActivity_ViewBinding(MineCompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCompanyActivity_ViewBinding(final MineCompanyActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // findRequiredView and castView are used together because the same view also gets a click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed on because the target's handler takes no
                // arguments.
                target.onViewClicked();
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
        target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCompanyActivity target = this.target;
        // A second unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvSearch = null;
        target.rvContent = null;
        target.ptrLayout = null;
        target.esvMain = null;

        // Removing the listener drops the view's reference back to the activity.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
