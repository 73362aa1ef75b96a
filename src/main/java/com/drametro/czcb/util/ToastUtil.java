/*
 * Shows toasts on the application context. Each request goes through runOnMain, so calls from
 * background threads are posted to the main looper and main-thread calls run at once. show keeps
 * one shared Toast and swaps its text, while showNormal creates a new one each time.
 */
package com.drametro.czcb.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drametro.czcb.CustomAppication;

/**
 * Toasts on the application context; callable from any thread.
 */
public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Touched only on the main thread, because every access happens inside a runOnMain task.
     */
    private static Toast toast;

    /**
     * 复用同一个 Toast，连续提示时只显示最新的一条
     */
    public static void show(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = CustomAppication.getContext();
                // A null application context or an empty message drops the request without any
                // output.
                if (context == null || TextUtils.isEmpty(msg)) {
                    return;
                }
                if (toast == null) {
                    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }

    /**
     * 普通 Toast，每次新建
     */
    public static void showNormal(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = CustomAppication.getContext();
                if (context == null || TextUtils.isEmpty(msg)) {
                    return;
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void runOnMain(Runnable task) {
        // Runs inline on the main thread, so toasts appear in call order; other threads post to
        // the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
