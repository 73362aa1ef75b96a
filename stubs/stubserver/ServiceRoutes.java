// Stand-in for the app's own server (not the real server): the worker-service screens (wgb/service, wgb/worker, wgb/comm, wgb/usermoney).
package stubserver;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(StubServer s) {
    }
}
