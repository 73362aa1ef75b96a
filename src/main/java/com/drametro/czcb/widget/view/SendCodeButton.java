package com.drametro.czcb.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drametro.czcb.R;

/**
 * 获取验证码 button. start() locks it for 60 seconds and counts down in its text
 * ("重新发送(59s)"…); afterwards it reads "重新发送" and can be tapped again. Selected (usable) and
 * unselected text have their own colours.
 */
public class SendCodeButton extends TextView {

    private static final long COUNT_DOWN = 60 * 1000L;

    private CountDownTimer timer;
    private boolean start;

    public SendCodeButton(Context context) {
        this(context, null);
    }

    public SendCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.send_code_selected),
                        ContextCompat.getColor(context, R.color.send_code_normal)}));
    }

    public void start() {
        stopConut();
        start = true;
        setSelected(false);
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText("重新发送(" + (millisUntilFinished + 999) / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                start = false;
                timer = null;
                setText("重新发送");
                setSelected(true);
                setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Stops a running countdown (e.g. when the screen closes).
     */
    public void stopConut() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        start = false;
    }

    /**
     * @return whether a countdown is running
     */
    public boolean isStart() {
        return start;
    }
}
