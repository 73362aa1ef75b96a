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

    /**
     * The server refuses the first ask for that page (param = value) of the list at path, as a
     * dropped connection would fail it; the asks after it are answered as before.
     */
    @SuppressWarnings("unchecked")
    public static void failOnce(String path, String param, String value) throws Exception {
        java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        final StubServer.Handler served = ((java.util.Map<String, StubServer.Handler>) routes.get(server)).get(path);
        final boolean[] failed = {false};
        server.route(path, r -> {
            if (!failed[0] && value.equals(r.str(param))) {
                failed[0] = true;
                throw new StubServer.Fail("网络错误");
            }
            return served.handle(r);
        });
    }

    public interface Condition {
        boolean holds();
    }
}
