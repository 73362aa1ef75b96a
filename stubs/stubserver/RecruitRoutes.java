// Stand-in for the app's own server (not the real server): the home tab's company search, options, company details, nearby workers and calling a worker.
package stubserver;

final class RecruitRoutes {
    private RecruitRoutes() {
    }

    static void register(StubServer s) {
    }
}
