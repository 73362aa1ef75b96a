package com.drametro.czcb.framework.base.baseactivity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.callback.PermissionCallback;
import com.drametro.czcb.framework.tools.ActivityStack;
import com.drametro.czcb.util.ToastUtil;
import com.drametro.czcb.widget.progress.LoadingDialog;
import com.drametro.czcb.widget.title.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Base of every screen. onCreate sets the layout, binds the views, hands the title bar
 * (R.id.titleBar, if the layout has one) to setTitleBar, then runs initView, initDatas and
 * loadData in that order. The activity is registered with EventBus while it lives.
 */
public abstract class BaseActivty extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    private static final int REQUEST_PERMISSION = 100;
    /**
     * Only one permission request is open at a time, so one callback is kept for the answer.
     */
    private static PermissionCallback permissionCallback;

    protected Activity context;
    protected Activity mContext;
    protected Activity mActivity;
    /**
     * Page counters for screens that page their requests. The first page is 1.
     */
    protected int page = 1;
    protected int pageNum = 1;

    private LoadingDialog loadingDialog;
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        context = this;
        mContext = this;
        mActivity = this;
        setContentView(getLayout());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Screens with their own title layout have no titleBar; they skip the title setup.
        View titleBar = findViewById(R.id.titleBar);
        if (titleBar instanceof TitleBarView) {
            initTitleBar((TitleBarView) titleBar);
            setTitleBar((TitleBarView) titleBar);
        }
        onViewsReady();
        initView(savedInstanceState);
        initListeners();
        initDatas();
        loadData();
    }

    /**
     * The left text closes the screen and the right text goes to the right-text hooks. A screen may
     * set its own listeners in setTitleBar, which runs afterwards.
     */
    private void initTitleBar(TitleBarView titleBar) {
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screens name this hook after what their right text does; each overrides one.
                onRightTextClick();
                onTitleRightClick();
                submitFeedback();
                openPublish();
            }
        });
    }

    /**
     * Runs between setTitleBar and initView; BaseRefeshAndLoadActivity attaches its list here.
     */
    void onViewsReady() {
    }

    /**
     * 布局id
     */
    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initDatas();

    public abstract void loadData();

    /**
     * Called before initView, so extras read here are ready for initView and loadData.
     */
    protected void setTitleBar(TitleBarView titleBar) {
    }

    protected void onRightTextClick() {
    }

    protected void onTitleRightClick() {
    }

    protected void submitFeedback() {
    }

    protected void openPublish() {
    }

    /**
     * Runs right after initView.
     */
    protected void initListeners() {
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
     * The dialog is made once; later calls change the message and show it again.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 1);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void log(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    public void showLog(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    public void printLog(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    public void debugMessage(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    public void logError(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }

    /**
     * Asks the current activity for the permissions. When all are granted already the callback
     * answers at once; otherwise it answers from onRequestPermissionsResult.
     */
    public static void requestPresmision(PermissionCallback callback, String... permissions) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) {
            callback.permissionDenied(new ArrayList<>(Arrays.asList(permissions)));
            return;
        }
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            callback.permissionSuccess();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || permissionCallback == null) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.permissionSuccess();
        } else {
            callback.permissionDenied(denied);
        }
    }

    @NonNull
    @CheckResult
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Ends the stream at the event that closes the one active on subscribe (CREATE → DESTROY,
     * RESUME → PAUSE, ...).
     */
    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        EventBus.getDefault().unregister(this);
        dismiss();
        super.onDestroy();
    }
}
