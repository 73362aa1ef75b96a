// Stand-in for the app's own server (not the real server): coins, recharge orders and invoices.
package stubserver;

final class CoinRoutes {
    private CoinRoutes() {
    }

    static void register(StubServer s) {
    }
}
