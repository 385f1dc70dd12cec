// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: progress overview (project list, project info, progress pages, step info, doUrge).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ScheduleApi {

    /** The progress pages: getData(id) lists the project's steps; a tap opens one, its button urges it. */
    private static final String PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>工程进度</title></head>\n"
            + "<body><ul id=\"steps\"></ul>\n<script>\nvar steps = %s;\n"
            + "function getData(id) {\n"
            + "  var list = document.getElementById('steps');\n"
            + "  list.innerHTML = '';\n"
            + "  steps.filter(function (s) { return String(s.projectid) === String(id); }).forEach(function (s) {\n"
            + "    var li = document.createElement('li');\n"
            + "    li.textContent = s.processName + ' ' + s.planTime + '~' + s.planEndTime + ' ' + s.completeMsg;\n"
            + "    li.onclick = function () {\n"
            + "      bridge.showJsOk(JSON.stringify({projectId: String(id), scheduleid: s.processid}));\n"
            + "    };\n"
            + "    var urge = document.createElement('button');\n"
            + "    urge.textContent = '催办';\n"
            + "    urge.onclick = function (e) {\n"
            + "      e.stopPropagation();\n"
            + "      bridge.showJsCancel(JSON.stringify({delay: s.delay, projectId: String(id),"
            + " name: s.processName, processid: s.processid}));\n"
            + "    };\n"
            + "    li.appendChild(urge);\n"
            + "    list.appendChild(li);\n"
            + "  });\n"
            + "}\n</script></body></html>\n";

    static void register(GcglServer server) {
        server.add("schedule/scheduleList", r -> scheduleList(server.state(), r));
        server.add("schedule/scheduleProjectInfo/", r -> projectInfo(server.state(), r));
        server.add("schedule/scheduleTaskInfo/", r -> taskInfo(server.state(), r));
        server.add("schedule/doUrge", r -> doUrge(server.state(), r));
        // processBelong "0" opens progress.jsp (the project's progress steps), "1" progressAll.jsp (all its steps)
        server.addPage("pages/app/progress.jsp", r -> page(server.state(), false));
        server.addPage("pages/app/progressAll.jsp", r -> page(server.state(), true));
    }

    /** Whether the project has each given body filter ("typeid", "projectCompany", "projectaddr", "voltage");
     *  an absent or empty filter matches all. */
    static boolean matches(State.Project p, GcglServer.Request r, String... keys) {
        for (String key : keys) {
            String want = GcglServer.text(r.body, key);
            String have = key.equals("typeid") ? p.typeid : key.equals("projectCompany") ? p.projectCompany
                    : key.equals("projectaddr") ? p.projectaddr : p.voltage;
            if (!want.isEmpty() && !want.equals(have)) {
                return false;
            }
        }
        return true;
    }

    /** The project of an id as text, or null. */
    static State.Project project(State state, String id) {
        return state.project(id(id));
    }

    /** An id as text; -1 when it is no number. */
    private static int id(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // POST schedule/scheduleList {typeid, projectCompany, projectaddr, voltage, pageNo, pageSize}:
    // the matching projects, one page; 20308 when none
    private static JsonObject scheduleList(State state, GcglServer.Request r) {
        List<State.Project> found = new ArrayList<State.Project>();
        for (State.Project p : state.projects) {
            if (matches(p, r, "typeid", "projectCompany", "projectaddr", "voltage")) {
                found.add(p);
            }
        }
        JsonArray results = new JsonArray();
        for (State.Project p : GcglServer.page(found, r.body)) {
            JsonObject row = new JsonObject();
            row.addProperty("projectid", p.projectid);
            row.addProperty("projectname", p.projectname);
            row.addProperty("note", p.note);
            row.addProperty("length", p.completePercent);
            results.add(row);
        }
        return results.size() == 0 ? GcglServer.status(20308, "无相关工程") : GcglServer.ok(results);
    }

    // POST schedule/scheduleProjectInfo/{projectid}: the project's details, photos, files and voice record
    private static JsonObject projectInfo(State state, GcglServer.Request r) {
        State.Project p = project(state, r.param);
        if (p == null) {
            return GcglServer.status(20308, "无相关工程");
        }
        JsonObject results = new JsonObject();
        results.addProperty("projectName", p.projectname);
        results.addProperty("projectUserType", p.projectUserType);
        results.addProperty("company", p.company);
        results.addProperty("JLcompany", p.JLcompany);
        results.addProperty("address", p.address);
        results.addProperty("detailAddr", p.detailAddr);
        results.addProperty("electric", p.electric);
        results.addProperty("length", p.length);
        results.addProperty("biabdian", p.biabdian);
        results.addProperty("planStartTime", p.planStartTime);
        results.addProperty("planEndTime", p.planEndTime);
        results.addProperty("completePercent", p.completePercent);
        results.addProperty("completeMsg", p.completeMsg);
        results.addProperty("note", p.note);
        results.addProperty("processBelong", p.processBelong);
        results.addProperty("isSpecial", p.isSpecial);
        results.addProperty("recordUrl", GcglServer.url(r, p.recordUrl));
        results.add("photoUrls", GcglServer.photos(r, p.photoUrls));
        results.add("fileUrls", GcglServer.files(r, p.fileUrls));
        return GcglServer.ok(results);
    }

    // POST schedule/scheduleTaskInfo/{projectid}/{processid}: one step of the project; 20308 if not the project's
    private static JsonObject taskInfo(State state, GcglServer.Request r) {
        String[] ids = r.param.split("/");
        State.Project p = project(state, ids[0]);
        State.Step s = p == null || ids.length < 2 ? null : state.step(id(ids[1]));
        if (s == null || s.projectid != p.projectid) {
            return GcglServer.status(20308, "无相关环节");
        }
        JsonObject results = new JsonObject();
        results.addProperty("projectName", p.projectname);
        results.addProperty("processName", s.processName);
        results.addProperty("instructions", s.instructions);
        results.addProperty("submitUser", s.submitUser);
        results.addProperty("completeMsg", s.completeMsg);
        results.add("photoUrls", GcglServer.photos(r, s.photoUrls));
        results.add("fileUrls", GcglServer.files(r, s.fileUrls));
        return GcglServer.ok(results);
    }

    // POST schedule/doUrge {projectid, processid}: the caller urges the project's lead on the step
    private static JsonObject doUrge(State state, GcglServer.Request r) {
        State.Project p = project(state, GcglServer.text(r.body, "projectid"));
        State.Step s = p == null ? null : state.step(id(GcglServer.text(r.body, "processid")));
        if (s == null || s.projectid != p.projectid) {
            return GcglServer.status(20308, "无相关环节");
        }
        State.Urge urge = new State.Urge();
        for (State.Urge u : state.urges) {
            urge.urgeid = Math.max(urge.urgeid, u.urgeid);
        }
        urge.urgeid++;
        urge.projectid = p.projectid;
        urge.processid = s.processid;
        urge.urger = r.userid;
        urge.urged = p.userid;
        urge.plantime = s.planEndTime;
        urge.urgetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        urge.message = "";
        urge.replyperson = "";
        urge.replytime = "";
        state.urges.add(urge);
        return GcglServer.status(200, "催办成功");
    }

    // GET pages/app/progress.jsp or progressAll.jsp: the page with the steps it lists
    private static GcglServer.Reply page(State state, boolean all) {
        JsonArray steps = new JsonArray();
        for (State.Step s : state.steps) {
            if (all || s.projectType.equals("进度")) {
                JsonObject step = new JsonObject();
                step.addProperty("projectid", s.projectid);
                step.addProperty("processid", s.processid);
                step.addProperty("processName", s.processName);
                step.addProperty("planTime", s.planTime);
                step.addProperty("planEndTime", s.planEndTime);
                step.addProperty("completeMsg", s.completeMsg);
                step.addProperty("delay", s.delay);
                steps.add(step);
            }
        }
        String html = String.format(PAGE, new Gson().toJson(steps));
        return new GcglServer.Reply("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
