/*
 * RxJava observer base that passes each item to _onNext and turns a failure into a short Chinese
 * message for _onError. onError checks the throwable's type in a fixed order: Gson parsing, HTTP
 * status, host or connect, network, socket, and then the envelope exceptions raised by
 * ResponseTransformer. A LoginException does not reach _onError. Instead the stored token and
 * login flag are reset, and the main screen and then the login screen are started from the current
 * top activity. Subclasses implement only the two abstract callbacks.
 */
package com.drametro.czcb.framework.http;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.drametro.czcb.MainActivity;
import com.drametro.czcb.framework.tools.ActivityStack;
import com.drametro.czcb.framework.tools.LocationHelper;
import com.drametro.czcb.moudle.loginandreg.LoginActivity;
import com.drametro.czcb.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ActivityObserver<T> implements Observer<T> {

    private int retryCount = 1;
    public abstract void _onNext(T t);

    public abstract void _onError(String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
            _onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        // This generic text is kept for any throwable that none of the branches below match.
        String error = "服务器开小差了，请稍后再试";
        if (t instanceof JsonSyntaxException) {
            error = "数据格式化错误";
        } else if (t instanceof HttpException) {
            error = "服务器异常";
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            // ConnectException is a subclass of SocketException, so testing it here first reports
            // a refused connection as no network rather than as a timeout.
            error = "未连接网络";
        } else if (t instanceof NetworkErrorException) {
            error = "网络错误";
        } else if (t instanceof SocketException || t instanceof SocketTimeoutException) {
            error = "连接超时";
        } else if (t instanceof DefaultErrorException) {
            // Server-supplied msg; an envelope without one keeps the generic message.
            error = t.getMessage() != null ? t.getMessage() : error;
        } else if (t instanceof LoginException) {
            // Session expired (ret -3): the token is cleared, the login flag is set false and SIn
            // is set true. MainActivity and then LoginActivity with 1 are started. Each step looks
            // up the top activity again. The early return skips logging and _onError, so the
            // subscriber gets no error callback.
            ToastUtil.show("请登录");
            LocationHelper.getInstence(ActivityStack.getInstance().currentActivity()).setToken("");
            LocationHelper.getInstence(ActivityStack.getInstance().currentActivity()).setIsLogin(false);
            LocationHelper.getInstence(ActivityStack.getInstance().currentActivity()).setSIn(true);
            MainActivity.start(ActivityStack.getInstance().currentActivity());
            LoginActivity.start(ActivityStack.getInstance().currentActivity(),1);
            return;
        }
        // The mapped message and the raw throwable are both logged before the message is handed to
        // the subclass.
        Log.e("error", error);
        Log.e("error","------" + t.toString());
        _onError(error);
    }
    public void checkLogin(String error){}

    @Override
    public void onComplete() {
    }
    /**
     * This returns true unless a subclass overrides it.
     */
    public boolean LoadingSW(){
        return true;
    }
}
