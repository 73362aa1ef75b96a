// Stand-in for the app's own server (not the real server): the screens of the newer version (sub-accounts, phone coupons, résumés, contact records).
package stubserver;

final class FreshRoutes {
    private FreshRoutes() {
    }

    static void register(StubServer s) {
    }
}
