/*
 * Connects LayborIntroduceActivity's layout views to its fields by id and sends clicks on the
 * close icon and on Save to onViewClicked; unbind undoes all of this. The one-argument constructor
 * uses the window's decor view as the root to search. Each required lookup throws, naming the
 * field, if the id is missing or the view has the wrong type, so a layout change shows up at bind
 * time rather than as a later null.
 */
package com.drametro.czcb.moudle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;

public class LayborIntroduceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LayborIntroduceActivity target;

    /**
     * These two views are kept so that unbind can remove the click listeners it added.
     */
    private View viewIvFinish;
    private View viewTvSave;

    @UiThread
    public LayborIntroduceActivity_ViewBinding(LayborIntroduceActivity target) {
        // Searches the whole window, so every bound id must be in the activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LayborIntroduceActivity_ViewBinding(final LayborIntroduceActivity target, View source) {
        this.target = target;

        View view;
        target.etQyjs = Utils.findRequiredViewAsType(source, R.id.et_qyjs, "field 'etQyjs'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // findRequiredView then castView is used here, not the single typed lookup, because the
        // same view also gets a click listener.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        viewIvFinish = view;
        // A debouncing listener ignores a second tap that arrives before the first one has been
        // handled, so Save cannot start two uploads from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlayoutTitle = Utils.findRequiredViewAsType(source, R.id.rlayout_title, "field 'rlayoutTitle'", RelativeLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LayborIntroduceActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etQyjs = null;
        target.recyclerView = null;
        target.ivFinish = null;
        target.tvSave = null;
        target.rlayoutTitle = null;
        target.tvCompanyName = null;
        target.tv1 = null;
        target.layout3 = null;
        target.tv = null;
        target.layout = null;

        // Listeners are cleared so the views no longer hold a reference back to the activity.
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
