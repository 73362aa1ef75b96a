/*
 * Base of the tab fragments: it feeds each lifecycle callback into a BehaviorSubject so RxJava
 * streams can be bound to the fragment, and it drives the setup hooks from onCreateView. An
 * optional presenter from createPresenter is made once, attached on each view creation and
 * detached in onDestroy. An EasyStatusView given through setEasyStatusView backs the StateView
 * methods, which do nothing until one is set.
 */
package com.drametro.czcb.framework.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.drametro.czcb.framework.base.callback.StateView;
import com.drametro.czcb.framework.base.helper.StatusViewHelper;
import com.drametro.czcb.framework.base.presenter.BasePresenter;
import com.drametro.czcb.util.ToastUtil;
import com.drametro.czcb.widget.view.EasyStatusView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.simple.eventbus.EventBus;

/**
 * Base of the tab fragments. onCreateView inflates getLayoutId(), binds the views and then runs
 * createPresenter, initRecyclerView, initView, initData and loadData in that order. The fragment
 * is registered with EventBus from onCreate to onDestroy.
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent>, StateView {
    /**
     * All three point at the host activity taken in onAttach, not at the Context passed in.
     */
    protected Activity context;
    protected Activity mContext;
    protected Activity mActivity;
    /**
     * Survives onDestroyView, so a view rebuilt from the back stack reuses the same presenter.
     */
    protected BasePresenter presenter;
    /**
     * The inflated layout, set before the hooks run.
     */
    protected View rootView;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists.
     */
    private Unbinder unbinder;
    private EasyStatusView statusView;
    /**
     * The subject replays its latest event to each new subscriber, which is how bindToLifecycle
     * learns the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = getActivity();
        mContext = context;
        mActivity = context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // Paired with the unregister in onDestroy, not onDestroyView, so events still arrive while
        // the view is gone.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The null check keeps a presenter from an earlier view, while attachView still runs for
        // each new view.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        // These hooks run before onViewCreated, so on first creation the latest event is still
        // CREATE; a stream bound with bindToLifecycle in loadData therefore ends at DESTROY, not
        // DESTROY_VIEW.
        initRecyclerView();
        initView(rootView, savedInstanceState);
        initData();
        loadData();
        return rootView;
    }

    /**
     * Inflated without attaching to the container; the fragment manager adds the returned view.
     */
    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * With the default null, no presenter is attached or detached.
     */
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Runs before initView, so adapters made here can be used there.
     */
    protected void initRecyclerView() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * Runs when the view is destroyed, before the bindings are cleared.
     */
    protected void releaseResources() {
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * The retry text of the error states shows loading and runs loadData again.
     */
    public void setEasyStatusView(EasyStatusView easyStatusView) {
        statusView = easyStatusView;
        StatusViewHelper.checkEasyStatusView(statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // statusView is read from the field at click time, so it is the view set by the
                // latest call.
                statusView.loading();
                loadData();
            }
        });
    }

    @Override
    public void loading() {
        if (statusView != null) {
            statusView.loading();
        }
    }

    @Override
    public void empty() {
        if (statusView != null) {
            statusView.empty();
        }
    }

    @Override
    public void content() {
        if (statusView != null) {
            statusView.content();
        }
    }

    @Override
    public void noNet() {
        if (statusView != null) {
            statusView.noNet();
        }
    }

    @Override
    public void checkLogin() {
    }

    /**
     * Shows the message, then the no-network state for network failures and the error state for
     * the rest.
     */
    @Override
    public void error(String msg) {
        // An empty message skips the toast but still switches the state view.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        StatusViewHelper.showError(statusView, msg);
    }

    @NonNull
    @CheckResult
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // hide() keeps callers from casting back to the subject and pushing events.
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Ends the stream at the event that closes the one active on subscribe (CREATE_VIEW →
     * DESTROY_VIEW, RESUME → PAUSE, ...).
     */
    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Closing events are emitted before super and opening ones after it, so bound streams end
        // before the platform tears the fragment down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The hook runs after DESTROY_VIEW is emitted, so streams bound until that event have
        // already ended.
        releaseResources();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling it makes a later pass skip the unbind.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // Runs once per fragment, while attachView may have run once for each view created.
            presenter.detacheView();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
