package com.drametro.czcb;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in server, then the app from its launcher as a user meets it. A guest is
 * sent to log in; the account of czcb.phone / czcb.password (default: the first seed account) is
 * typed in, and the home screen that follows is shown with its three tabs (首页, 我的, 消息). Each
 * screen is written to target/screenshots/start-N.png and its visible texts are printed.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        TestServer.start();
        Activity screen = TestApp.launch();
        show(screen);
        Activity login = TestApp.next();
        if (login != null) {
            show(login);
            TestApp.type(login, R.id.et_phone, System.getProperty("czcb.phone", "13800000001"));
            TestApp.type(login, R.id.et_password, System.getProperty("czcb.password", "123456"));
            TestApp.tap(login, R.id.tv_login);
            Activity home = TestApp.next();
            if (home == null) return;
            show(home);
            TestApp.tap(home, R.id.llayout_main_my);
            show(home);
            TestApp.tap(home, R.id.llayout_message);
            show(home);
        }
    }

    private void show(Activity activity) throws Exception {
        shot++;
        System.out.println("== screen " + shot + ": " + activity.getClass().getSimpleName()
                + " (" + TestApp.screenshot(activity, "start-" + shot) + ")");
        for (String text : TestApp.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
