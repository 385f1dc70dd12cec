// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: Leader tab (leaderView/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

class LeaderApi {

    static void register(GcglServer server) {
        server.add("leaderView/dimensionCount", r -> dimensionCount(server.state(), r));
        server.add("leaderView/beginAndEndCount", r -> beginAndEndCount(server.state(), r));
        server.add("leaderView/selectProjectByType", r -> selectProjectByType(server.state(), r));
        server.add("leaderView/executionState", r -> executionState(server.state(), r));
    }

    // POST leaderView/dimensionCount {typeid, projectaddr, voltage, projectCompany}: of the matching projects,
    // how many are under way (started, not finished) and finished, their total line length and capacity
    private static JsonObject dimensionCount(State state, GcglServer.Request r) {
        int going = 0;
        int complete = 0;
        BigDecimal length = BigDecimal.ZERO;
        BigDecimal capacity = BigDecimal.ZERO;
        for (State.Project p : state.projects) {
            if (ScheduleApi.matches(p, r, "typeid", "projectCompany", "projectaddr", "voltage")) {
                if (!p.realEndTime.isEmpty()) {
                    complete++;
                } else if (!p.realStartTime.isEmpty()) {
                    going++;
                }
                length = length.add(new BigDecimal(p.length));
                capacity = capacity.add(new BigDecimal(p.capcity));
            }
        }
        JsonObject results = new JsonObject();
        results.addProperty("isgoing", String.valueOf(going));
        results.addProperty("iscomplete", String.valueOf(complete));
        results.addProperty("length", length.stripTrailingZeros().toPlainString());
        results.addProperty("capcity", capacity.stripTrailingZeros().toPlainString());
        return GcglServer.ok(results);
    }

    // POST leaderView/beginAndEndCount {typeid, projectCompany, projectaddr, voltage, searchTime "yyyy-MM"}:
    // of the matching projects, how many were planned to start / actually started in the month (any month when
    // searchTime is absent), and how many of the planned ones did not start on plan; the same for completion
    private static JsonObject beginAndEndCount(State state, GcglServer.Request r) {
        String month = GcglServer.text(r.body, "searchTime");
        String today = LocalDate.now().toString();
        int[] counts = new int[6];
        for (State.Project p : state.projects) {
            if (ScheduleApi.matches(p, r, "typeid", "projectCompany", "projectaddr", "voltage")) {
                count(counts, 0, p.planStartTime, p.realStartTime, month, today);
                count(counts, 3, p.planEndTime, p.realEndTime, month, today);
            }
        }
        String[] keys = {"planBeginCount", "realBeginCount", "unBeginCount", "planEndCount", "realEndCount", "unEndCount"};
        JsonObject results = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            results.addProperty(keys[i], String.valueOf(counts[i]));
        }
        return GcglServer.ok(results);
    }

    /** counts[at]: planned in the month; counts[at + 1]: done in the month; counts[at + 2]: planned in the month and
     *  done later than planned, or not done though the day has passed. Dates are yyyy-MM-dd, "" = not yet. */
    private static void count(int[] counts, int at, String plan, String real, String month, String today) {
        if (!real.isEmpty() && real.startsWith(month)) {
            counts[at + 1]++;
        }
        if (!plan.isEmpty() && plan.startsWith(month)) {
            counts[at]++;
            if (real.isEmpty() ? plan.compareTo(today) < 0 : real.compareTo(plan) > 0) {
                counts[at + 2]++;
            }
        }
    }

    // POST leaderView/selectProjectByType {typeid, projectCompany}: the matching projects; 20308 when none
    private static JsonObject selectProjectByType(State state, GcglServer.Request r) {
        JsonArray results = new JsonArray();
        for (State.Project p : state.projects) {
            if (ScheduleApi.matches(p, r, "typeid", "projectCompany")) {
                JsonObject row = new JsonObject();
                row.addProperty("projectid", p.projectid);
                row.addProperty("projectname", p.projectname);
                results.add(row);
            }
        }
        return results.size() == 0 ? GcglServer.status(20308, "无相关工程") : GcglServer.ok(results);
    }

    // POST leaderView/executionState {projectList: [{projectid}]}: of the listed projects that are finished, the
    // percentage finished on plan and finished late; 20308 when none of them is finished
    private static JsonObject executionState(State state, GcglServer.Request r) {
        int early = 0;
        int late = 0;
        for (JsonElement item : r.body.getAsJsonArray("projectList")) {
            State.Project p = state.project(item.getAsJsonObject().get("projectid").getAsInt());
            if (p != null && !p.realEndTime.isEmpty()) {
                if (p.realEndTime.compareTo(p.planEndTime) > 0) {
                    late++;
                } else {
                    early++;
                }
            }
        }
        if (early + late == 0) {
            return GcglServer.status(20308, "无已竣工工程");
        }
        JsonObject results = new JsonObject();
        results.addProperty("earlyPercentX", Math.round(early * 10000.0 / (early + late)) / 100.0);
        results.addProperty("latePercentX", Math.round(late * 10000.0 / (early + late)) / 100.0);
        return GcglServer.ok(results);
    }
}
