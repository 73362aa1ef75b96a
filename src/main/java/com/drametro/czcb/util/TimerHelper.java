package com.drametro.czcb.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down on the main thread. A new setTimer replaces the running countdown.
 */
public class TimerHelper {

    public interface OnTimerListener {
        /**
         * @param remaining seconds left; 0 when the countdown ends
         */
        void onTimer(int remaining);
    }

    private static volatile TimerHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public static TimerHelper getInstance() {
        if (instance == null) {
            synchronized (TimerHelper.class) {
                if (instance == null) {
                    instance = new TimerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reports the seconds left once a second, ending with 0.
     */
    public void setTimer(final int seconds, final OnTimerListener listener) {
        cancel();
        tick = new Runnable() {
            int remaining = seconds;

            @Override
            public void run() {
                remaining--;
                if (remaining <= 0) {
                    tick = null;
                    listener.onTimer(0);
                } else {
                    listener.onTimer(remaining);
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
