// Stand-in for the app's own server (not the real server): the company's staff, their confirmation and history.
package stubserver;

final class StaffRoutes {
    private StaffRoutes() {
    }

    static void register(StubServer s) {
    }
}
