package com.drametro.czcb;

import android.os.Looper;

import com.drametro.czcb.framework.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once per Robolectric sandbox and points the app at it; each later
 * start() gives the next test the seed data again. The port comes from the setting
 * czcb.server.port (system property) or CZCB_SERVER_PORT (environment); 0 or none takes any free
 * port.
 */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            String port = System.getProperty("czcb.server.port", System.getenv("CZCB_SERVER_PORT"));
            server = StubServer.start(port == null || port.isEmpty() ? 0 : Integer.parseInt(port));
        } else {
            server.reset();
        }
        RetrofitClient.baseUrl = server.baseUrl();
        RetrofitClient.ossUrl = server.baseUrl().replaceAll("/$", "");
        return server;
    }

    /** Idles the main looper, where the app's Rx results arrive, until the condition holds (10 s at most). */
    public static void idleUntil(Condition condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value the observable emits, or its error thrown as a RuntimeException. */
    public static <T> T await(Observable<T> observable) {
        final Object[] result = new Object[2];
        observable.subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                result[0] = value;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                result[1] = error;
            }
        });
        idleUntil(() -> result[0] != null || result[1] != null);
        if (result[1] != null) throw new RuntimeException((Throwable) result[1]);
        if (result[0] == null) throw new AssertionError("no answer from the server");
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    public interface Condition {
        boolean holds();
    }
}
