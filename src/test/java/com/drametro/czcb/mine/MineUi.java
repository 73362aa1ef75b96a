package com.drametro.czcb.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;
import com.drametro.czcb.moudle.home.fragment.MineFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the mine-tab tests do as a user: reach the tab, tap texts in dialogs, read toasts. */
final class MineUi {
    private MineUi() {
    }

    /** Logs in from the launcher and opens the 我的 tab; returns the MainActivity. */
    static Activity mineTab(String phone) {
        Activity main = TestApp.logIn(phone, "123456");
        TestApp.tap(main, R.id.llayout_main_my);
        return main;
    }

    /** The mine tab's own views (the home tab holds views with the same ids). */
    static View mine(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the view and starts the screen it opened. */
    static Activity open(View view) {
        TestApp.tap(view);
        return TestApp.next();
    }

    static Activity open(Activity activity, int id) {
        return open(activity.findViewById(id));
    }

    /** Taps the view showing exactly this text in the dialog shown last. */
    static void tapInDialog(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps what answers a tap on the text: the text view or the nearest parent that listens. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        TestApp.tap(view);
    }

    /** The texts of the dialog shown last, if it is still showing. */
    static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /**
     * Picks a small JPEG from the gallery once the screen shows its 拍照 / 本地上传 sheet: the
     * picker stand-in hands on to the system gallery, whose answer the test gives. Returns the
     * picture's bytes.
     */
    static byte[] pickPhoto(Activity screen) throws IOException {
        tapInDialog("本地上传");
        Activity picker = TestApp.next();
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(0, 127, 224));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File file = new File(screen.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
        }
        Intent picked = new Intent().setData(Uri.fromFile(file));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        returnResult(screen, picker);
        return bytes.toByteArray();
    }

    /** Lets the test clock run, for what the app posts with a delay (frames, timers). */
    static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestApp.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next intent the app started, with or without a component (dial, chooser). */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Hands what the started screen finished with back to the screen that started it. */
    static void returnResult(Activity from, Activity started) {
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        TestApp.settle();
    }
}
