package com.drametro.czcb.fresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drametro.czcb.R;
import com.drametro.czcb.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the fresh-screen tests. */
final class Fresh {
    private Fresh() {
    }

    /** The fragment in a plain activity, its first answers in and its list laid out. */
    static Activity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        frame();
        return host;
    }

    /** The screen from its own intent, with its first answers in and its list laid out. */
    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        frame();
        return c;
    }

    /** Back on a screen after another one closed: it resumes and reloads. */
    static void comeBack(ActivityController<?> c) {
        c.pause().stop().restart().start().resume();
        frame();
    }

    /** Lets the answers arrive and a frame pass, so lists lay out their rows (and ask for the next page). */
    static void frame() {
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TestApp.settle();
    }

    /** Scrolls the list to its last row (the footer) and lets a frame pass. */
    static void toEnd(Activity a) {
        RecyclerView list = a.findViewById(R.id.rv_content);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
    }

    static View row(Activity a, int position) {
        return ((RecyclerView) a.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_content)).getAdapter().getItemCount() - 1;
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestApp.settle();
    }

    /** The last activity the app started since the previous call (the dialler included), or null. */
    static Intent started() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }
}
