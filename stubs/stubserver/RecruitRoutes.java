// Stand-in for the app's own server (not the real server): the home tab's company search, options,
// company details, nearby workers and calling a worker.
package stubserver;

final class RecruitRoutes {
    /** Coins one call to a worker costs. */
    static final int CALL_COST = 10;

    private RecruitRoutes() {
    }

    static void register(StubServer s) {
        // Calling a nearby worker or one of the company's own workers spends coins, logged by name
        s.route("api/company/call", r -> {
            String id = r.need("workerId", "请选择工人");
            String name = null;
            for (Store.Worker w : s.store().workers) {
                if (String.valueOf(w.id).equals(id)) name = w.name;
            }
            for (Store.Staff st : s.store().staff) {
                if (id.equals(st.id)) name = st.name;
            }
            if (name == null) {
                throw new StubServer.Fail("工人不存在");
            }
            s.store().changePoint(r.account, -CALL_COST, "联系工人" + name);
            return "已扣除" + CALL_COST + "服务豆";
        });
    }
}
