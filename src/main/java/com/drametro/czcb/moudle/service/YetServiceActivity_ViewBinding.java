/*
 * Binds the activity's views into its fields by id and routes clicks on five views to
 * onViewClicked through debouncing listeners. Every lookup is a required one, so a missing id
 * fails when the binding is built. unbind clears the fields, detaches the five listeners and may
 * run only once.
 */
package com.drametro.czcb.moudle.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.czcb.R;
import com.drametro.czcb.widget.title.TitleBarView;
import com.drametro.czcb.widget.view.EasyStatusView;

public class YetServiceActivity_ViewBinding implements Unbinder {
    private YetServiceActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View addButtonView;
    private View textSearchView;
    private View ziyeView;
    private View fuwuView;
    private View addLabelView;
    @UiThread
    public YetServiceActivity_ViewBinding(YetServiceActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YetServiceActivity_ViewBinding(final YetServiceActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
        target.rvRank = Utils.findRequiredViewAsType(source, R.id.label_rank, "field 'rvRank'", RecyclerView.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.label_type, "field 'rvType'", RecyclerView.class);
        target.check_alll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_alll'", CheckBox.class);

        // et_add is both a bound field and a click target, so it is looked up once and then cast.
        View view = Utils.findRequiredView(source, R.id.et_add, "field 'et_ad' and method 'onViewClicked'");
        target.et_ad = Utils.castView(view, R.id.et_add, "field 'et_ad'", TextView.class);
        addButtonView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_search, "field 'text_search' and method 'onViewClicked'");
        target.text_search = Utils.castView(view, R.id.text_search, "field 'text_search'", TextView.class);
        textSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.esvMain = Utils.findRequiredViewAsType(source, R.id.esv_main, "field 'esvMain'", EasyStatusView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        // This view and the next two are click targets only and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.ziyegonzon, "method 'onViewClicked'");
        ziyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.fuwuhanyi, "method 'onViewClicked'");
        fuwuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_label, "method 'onViewClicked'");
        addLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YetServiceActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvRank = null;
        target.rvType = null;
        target.check_alll = null;
        target.et_ad = null;
        target.search = null;
        target.text_search = null;
        target.rvContent = null;
        target.esvMain = null;
        target.layout = null;

        // Detaching the listeners drops their references to the activity along with the views.
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        textSearchView.setOnClickListener(null);
        textSearchView = null;
        ziyeView.setOnClickListener(null);
        ziyeView = null;
        fuwuView.setOnClickListener(null);
        fuwuView = null;
        addLabelView.setOnClickListener(null);
        addLabelView = null;
    }
}
