// Stand-in for the app's own server (not the real server): company certification, introduction and cooperating companies.
package stubserver;

final class CertificationRoutes {
    private CertificationRoutes() {
    }

    static void register(StubServer s) {
    }
}
