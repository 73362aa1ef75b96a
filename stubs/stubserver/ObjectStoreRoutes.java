// Stand-in for the app's own server (not the real server): the object store the OSS SDK uploads pictures to, serving the stored files back.
package stubserver;

final class ObjectStoreRoutes {
    private ObjectStoreRoutes() {
    }

    static void register(StubServer s) {
    }
}
