/*
 * Presenter base that holds its view only through a weak reference. getView returns null until
 * attachView runs, after detacheView, or once the view has been collected.
 */
package com.drametro.czcb.framework.base.presenter;

import java.lang.ref.WeakReference;

public class  BasePresenter<T> {
    // 这样一来可以防止内存泄漏，使用的时候要attachView
    protected WeakReference<T> view;

    public void attachView(T view) {
        this.view = new WeakReference<>(view);
    }

    public void detacheView() {
        if (view != null){
            view.clear();
            view = null;
        }
    }

    public T getView() {
        if (view != null){
            return view.get();
        }else {
            return null;
        }
    }

    /**
     * This is true only while the presenter is attached and the referenced view has not yet been
     * garbage collected.
     */
    public boolean isViewAttached(){
        return view != null && view.get() != null;
    }
}
