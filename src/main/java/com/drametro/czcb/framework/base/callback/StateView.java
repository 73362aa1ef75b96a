/*
 * Contract for views that switch among empty, no-network, content, loading, login-check and error
 * states.
 */
package com.drametro.czcb.framework.base.callback;

/**
 * 有加载状态时候可以使用这个接口
 *
 */
public interface StateView extends BaseView {
    void empty();

    void noNet();

    void content();

    void loading();

    void checkLogin();

    void error(String error);
}
