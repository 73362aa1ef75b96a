/*
 * Contract for showing a loading indicator with a message, then hiding it.
 */
package com.drametro.czcb.framework.base.callback;

/**
 * 没有加载布局的状态，可以用这个接口替代
 *
 */
public interface LoadingView {
    void showLoading(boolean isShowToast, String mesage);
    void hideLoading();
}
