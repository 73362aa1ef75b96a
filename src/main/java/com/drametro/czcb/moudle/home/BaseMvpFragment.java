/*
 * A map-capable base fragment that ties one presenter, one inflated root view and an optional
 * status view together, and mirrors its own lifecycle into an Rx subject. The root view is
 * inflated only once per instance, and that first creation runs initPresenter, initViews and
 * initData in order, then may trigger loadData. loadData is called at most once automatically,
 * when the view exists and the fragment has been reported visible through setUserVisibleHint or
 * onHiddenChanged. Each lifecycle callback pushes a FragmentEvent so that streams composed with
 * bindToLifecycle or bindUntilEvent end at the matching teardown. onDestroy unbinds views,
 * unregisters from EventBus and detaches the presenter.
 */
package com.drametro.czcb.moudle.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.SupportMapFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.drametro.czcb.framework.base.helper.StatusViewHelper;
import com.drametro.czcb.framework.base.callback.StateView;
import com.drametro.czcb.framework.base.presenter.BasePresenter;
import com.drametro.czcb.util.LogUtil;
import com.drametro.czcb.util.ToastUtil;
import com.drametro.czcb.widget.progress.LoadingDialog;
import com.drametro.czcb.widget.view.EasyStatusView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.simple.eventbus.EventBus;

/**
 * Base Fragment.
 * Mvp模式实现 实现StateView接口,支持各种状态的切换
 */
public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends SupportMapFragment implements LifecycleProvider<FragmentEvent>, StateView {
    /**
     * Set through setEasyStatusView and may stay null, so every state method below checks it
     * before switching.
     */
    public EasyStatusView statusView;
    private SparseArray<View> fragmentViews;
    /**
     * Kept across view destruction, so onCreateView returns the same view instead of inflating
     * again.
     */
    public View rootView; // 根布局
    public Activity activity;
    private Unbinder unbinder;
    LoadingDialog loadingDialog;
    protected String tag;// TAG
    /**
     * Set only by setUserVisibleHint and onHiddenChanged, so automatic loading waits until one of
     * them reports the fragment as shown.
     */
    private boolean userVisible = false;//是否显示，就是Fragment是否显示出来
    /**
     * Becomes true only after initViews and initData have run, so loadData never sees unbound
     * views.
     */
    private boolean viewCreated = false;//布局是否可见，主要用于刚进入一个Fragment并且没有setUserVisibleHint(boolean isVisibleToUser)回调
    /**
     * Cleared after the first automatic loadData, so later visibility changes do not load again.
     */
    private boolean firstLoad = true;//是否第一次加载，这是一个可选状态。
    protected T presenter;//P
    protected boolean keepAlive = false;
    protected boolean showStatusView = true;
    /**
     * Passed to the LoadingDialog constructor when the dialog is first built.
     */
    private int loadingStyle = 1;
    /**
     * 为了管理贯穿 Fragment 整个生命周期的订阅
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * When showStatusView is false the view is stored but gets no retry handling.
     */
    public void setEasyStatusView(EasyStatusView easyStatusView){
        statusView = easyStatusView;
        if (showStatusView){
            StatusViewHelper.checkEasyStatusView(statusView,new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // A retry always shows the loading state and calls loadData directly, without
                    // the firstLoad check used for automatic loading.
                    statusView.loading();
                    loadData();
                }
            });
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only for the first call; if the fragment's view is recreated later, the cached view
        // is reused and EventBus is not registered a second time.
        if (rootView == null){
            rootView = inflater.inflate(getLayoutId(),container,false);
            unbinder = ButterKnife.bind(this, rootView);
            fragmentViews = new SparseArray<>();
            activity = getActivity();
            initPresenter();
            initViews(rootView,savedInstanceState);
            viewCreated = true;
            initData();
            lazyLoadIfVisible();
            EventBus.getDefault().register(this);
        }
        // A reused rootView may still hold its old container, and adding a view that already has a
        // parent throws, so it is detached first.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(rootView);
        }
        return rootView;
    }

    public boolean isNeedEventBus(){ return true;}
    /**
     * The cast to V is unchecked, so a subclass must implement V itself for the presenter's calls
     * back to the view to work.
     */
    protected void initPresenter(){
        presenter = createPresenter();
        presenter.attachView((V)this);
    }

    /**
     * 获取layout的id
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 控件的初始化
     *
     * @param rootView
     */
    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    /**
     * 获取数据
     */
    protected abstract void initData();
    /**
     * Called by lazyLoadIfVisible the first time the view is created and visible, and by the
     * status view's retry click.
     */
    protected abstract void loadData();

    /**
     * 检查登录状态
     */
    @Override
    public void checkLogin() {}

    protected abstract T createPresenter();

    public void showLoading(String text) {
        // The dialog is built and styled once; later calls only replace the message and show it
        // again.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(activity, loadingStyle);
            loadingDialog.setMessage(text);
            loadingDialog.setLoadingColor(Color.BLACK);
            loadingDialog.setTextColor(Color.BLACK);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(true);
            loadingDialog.setBgColor(Color.WHITE);
            loadingDialog.setBgRadius(8.0F);
            loadingDialog.show();
        } else {
            loadingDialog.setMessage(text);
            loadingDialog.show();
        }
    }

    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment through a show/hide transaction counts as becoming visible, just as
        // a true user-visible hint does.
        if (!hidden) {
            userVisible = true;
            lazyLoadIfVisible();
        } else {
            userVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is updated before the superclass call so a load triggered here already sees the
        // new visibility.
        if (isVisibleToUser) {
            userVisible = true;
            lazyLoadIfVisible();
        } else {
            userVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 用于延迟加载，其实也是对viewPager在fragment中使用的优化。
     * 在合适的场景下只加载用户可见的页面。
     */
    private void lazyLoadIfVisible() {
        // All three conditions are needed: for example, a hint of true that arrives before
        // onCreateView leaves viewCreated false, and the load then happens at the end of
        // onCreateView instead.
        if (firstLoad && userVisible && viewCreated) {
            loadData();
            firstLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is only set in onCreateView, so a fragment destroyed before its view was
        // created has nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Emitted after the superclass call, like the other creation-side events; pause, stop and
        // teardown events are emitted before theirs.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detacheView();

        }

    }

    protected void showToast(String msg) {
        ToastUtil.show(msg);
    }

    protected void logError(String msg) {
        LogUtil.e(">>>>>>" + msg);
    }
    @Override
    public void noNet() {
        if (statusView!=null){

            statusView.noNet();
        }
    }

    @Override
    public void empty() {
        if (statusView!=null){

            statusView.empty();
        }
    }

    @Override
    public void loading() {
        if (statusView!=null){

            statusView.loading();
        }
    }

    @Override
    public void error(String msg) {
        // The message is always toasted when present, even if no status view is set.
        if (!TextUtils.isEmpty(msg)){
           ToastUtil.showNormal(msg);
        }
        if (statusView==null){ return;}
        // Three fixed network-failure messages (not connected, network error, connection timeout)
        // switch to the no-network state; any other message, including null, shows the generic
        // error state.
        if ("未连接网络".equals(msg) ||"网络错误".equals(msg) ||"连接超时".equals(msg) ){
            statusView.noNet();
        }else {
            statusView.error();
        }
    }

    @Override
    public void content() {
        if (statusView!=null){

            statusView.content();
        }
    }

    @NonNull
    @CheckResult
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers push into the subject; being a
        // BehaviorSubject, it replays the latest event to new subscribers.
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Uses the latest event to choose the end point, for example a stream bound after RESUME
        // completes on PAUSE, and one bound after CREATE_VIEW completes on DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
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
        // Sent before the superclass call so bound streams stop while the fragment is still in a
        // valid state.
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
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
