// Stand-in for the app's own server (not the real server): the mine tab's settings, feedback, company profile, contact records and recruitments.
package stubserver;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(StubServer s) {
    }
}
