// Stand-in for the app's own server (not the real server): the older map home (workers near a point, the trial-ticket flag).
package stubserver;

final class MapRoutes {
    private MapRoutes() {
    }

    static void register(StubServer s) {
    }
}
