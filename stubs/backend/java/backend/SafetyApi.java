// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: safety and quality overview (project list, personnel, employees, quality page and item).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SafetyApi {

    static void register(GcglServer server) {
        server.add("safety/safetyList", r -> safetyList(server.state(), r));
        server.add("safety/projectEmployeeList/", r -> projectEmployeeList(server.state(), r));
        server.add("safety/employeeInfo/", r -> employeeInfo(server.state(), r));
        server.add("safety/deleteEmployee", r -> deleteEmployee(server.state(), r));
        server.add("safety/employeeList/", r -> employeeList(server.state(), r));
        server.add("safety/empTypeList", r -> empTypeList(server.state()));
        server.add("safety/departmentList", r -> departmentList(server.state(), r));
        server.add("safety/insertEmployee/", r -> insertEmployee(server.state(), r));
        server.addPage("pages/app/quality.jsp", r -> qualityPage(server.state()));
        server.add("safety/SafetyTaskInfo/", r -> safetyTaskInfo(server.state(), r));
    }

    /** A filter value of the body: "" (absent, null or "0") means all. */
    private static String filter(JsonObject body, String key) {
        String value = GcglServer.text(body, key);
        return value.equals("0") ? "" : value;
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** A paged answer, or 20308 when the page is empty. */
    private static JsonObject paged(JsonArray results, int totalCount, JsonObject body) {
        if (results.size() == 0) {
            return GcglServer.status(20308, "暂无数据");
        }
        JsonObject answer = GcglServer.ok(results);
        answer.addProperty("size", results.size());
        answer.addProperty("pageNo", GcglServer.pageNo(body));
        answer.addProperty("pageSize", GcglServer.pageSize(body, totalCount));
        answer.addProperty("totalCount", totalCount);
        return answer;
    }

    private static String optionName(State state, String apparid, String showvalue) {
        for (State.Option option : state.options) {
            if (option.apparid.equals(apparid) && option.showvalue.equals(showvalue)) {
                return option.showname;
            }
        }
        return "";
    }

    private static State.Employee employee(State state, int empid) {
        for (State.Employee e : state.employees) {
            if (e.empid == empid) {
                return e;
            }
        }
        return null;
    }

    private static boolean onProject(State state, int projectid, int empid) {
        for (State.ProjectEmployee pe : state.projectEmployees) {
            if (pe.projectid == projectid && pe.empid == empid) {
                return true;
            }
        }
        return false;
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // POST safety/safetyList {pageNo, pageSize, typeid, projectCompany, projectaddr, voltage}: the projects
    // matching every given filter; note = how many people work on it, completeStatus = its planned end.
    private static JsonObject safetyList(State state, GcglServer.Request request) {
        JsonObject body = request.body;
        List<State.Project> found = new ArrayList<State.Project>();
        for (State.Project p : state.projects) {
            if (matches(filter(body, "typeid"), p.typeid) && matches(filter(body, "projectCompany"), p.projectCompany)
                    && matches(filter(body, "projectaddr"), p.projectaddr) && matches(filter(body, "voltage"), p.voltage)) {
                found.add(p);
            }
        }
        JsonArray results = new JsonArray();
        for (State.Project p : GcglServer.page(found, body)) {
            int people = 0;
            for (State.ProjectEmployee pe : state.projectEmployees) {
                people += pe.projectid == p.projectid ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("projectid", p.projectid);
            row.addProperty("projectname", p.projectname);
            row.addProperty("note", String.valueOf(people));
            row.addProperty("completeStatus", p.planEndTime);
            row.addProperty("completePercent", p.completePercent);
            results.add(row);
        }
        return paged(results, found.size(), body);
    }

    // POST safety/projectEmployeeList/{projectid} {pageNo, pageSize}: the project's people grouped by role,
    // groups in the order the roles first occur; 20308 when nobody works on it.
    private static JsonObject projectEmployeeList(State state, GcglServer.Request request) {
        int projectid = parseId(request.param);
        List<State.ProjectEmployee> rows = new ArrayList<State.ProjectEmployee>();
        for (State.ProjectEmployee pe : state.projectEmployees) {
            if (pe.projectid == projectid) {
                rows.add(pe);
            }
        }
        Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
        for (State.ProjectEmployee pe : GcglServer.page(rows, request.body)) {
            State.Employee e = employee(state, pe.empid);
            JsonObject row = new JsonObject();
            row.addProperty("projectempid", pe.projectempid);
            row.addProperty("empid", pe.empid);
            row.addProperty("empName", e.name);
            row.addProperty("idCard", e.idcard);
            row.addProperty("photoUrl", GcglServer.url(request, e.photourl));
            groups.computeIfAbsent(pe.role, k -> new JsonArray()).add(row);
        }
        if (groups.isEmpty()) {
            return GcglServer.status(20308, "暂无数据");
        }
        JsonArray results = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("role", group.getKey());
            row.add("tProjectemployees", group.getValue());
            results.add(row);
        }
        return GcglServer.ok(results);
    }

    // POST safety/employeeInfo/{empid}: the person, with branch and person type by name and the names of
    // the projects the person works on.
    private static JsonObject employeeInfo(State state, GcglServer.Request request) {
        State.Employee e = employee(state, parseId(request.param));
        if (e == null) {
            return GcglServer.status(20308, "暂无数据");
        }
        JsonObject results = new Gson().toJsonTree(e).getAsJsonObject();
        results.addProperty("photourl", GcglServer.url(request, e.photourl));
        results.addProperty("companybelong", optionName(state, "BRANCH", e.companybelong));
        results.addProperty("persontype", optionName(state, "EMPTYPE", e.persontype));
        JsonArray projects = new JsonArray();
        for (State.Project p : state.projects) {
            if (onProject(state, p.projectid, e.empid)) {
                projects.add(p.projectname);
            }
        }
        results.add("projectList", projects);
        return GcglServer.ok(results);
    }

    // POST safety/deleteEmployee {tProjectemployeeList: [{projectempid}]}: takes those people off their project.
    private static JsonObject deleteEmployee(State state, GcglServer.Request request) {
        JsonElement list = request.body.get("tProjectemployeeList");
        int removed = 0;
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                int id = item.getAsJsonObject().get("projectempid").getAsInt();
                removed += state.projectEmployees.removeIf(pe -> pe.projectempid == id) ? 1 : 0;
            }
        }
        return removed == 0 ? GcglServer.status(20308, "暂无数据") : GcglServer.status(200, "删除成功");
    }

    // POST safety/employeeList/ {branch, persontype, department, pageNo, pageSize, projectId}: the people
    // matching every given filter who do not yet work on the project (the add-people list).
    private static JsonObject employeeList(State state, GcglServer.Request request) {
        JsonObject body = request.body;
        int projectid = parseId(GcglServer.text(body, "projectId"));
        List<State.Employee> found = new ArrayList<State.Employee>();
        for (State.Employee e : state.employees) {
            if (matches(filter(body, "branch"), e.companybelong) && matches(filter(body, "persontype"), e.persontype)
                    && matches(filter(body, "department"), e.department) && !onProject(state, projectid, e.empid)) {
                found.add(e);
            }
        }
        JsonArray results = new JsonArray();
        for (State.Employee e : GcglServer.page(found, body)) {
            JsonObject row = new JsonObject();
            row.addProperty("empid", e.empid);
            row.addProperty("name", e.name);
            row.addProperty("idcard", e.idcard);
            row.addProperty("photourl", GcglServer.url(request, e.photourl));
            results.add(row);
        }
        return paged(results, found.size(), body);
    }

    // POST safety/empTypeList: the person types (EMPTYPE options).
    private static JsonObject empTypeList(State state) {
        JsonArray results = new JsonArray();
        for (State.Option option : state.options) {
            if (option.apparid.equals("EMPTYPE")) {
                JsonObject row = new JsonObject();
                row.addProperty("showvalue", option.showvalue);
                row.addProperty("showname", option.showname);
                results.add(row);
            }
        }
        JsonObject answer = GcglServer.ok(results);
        answer.addProperty("size", results.size());
        answer.addProperty("totalCount", results.size());
        return answer;
    }

    // POST safety/departmentList {persontype}: the departments; with a person type, those having such a person.
    private static JsonObject departmentList(State state, GcglServer.Request request) {
        String persontype = filter(request.body, "persontype");
        JsonArray results = new JsonArray();
        for (State.Department d : state.departments) {
            boolean any = persontype.isEmpty();
            for (State.Employee e : state.employees) {
                any |= e.department.equals(d.department) && e.persontype.equals(persontype);
            }
            if (any) {
                JsonObject row = new JsonObject();
                row.addProperty("department", d.department);
                results.add(row);
            }
        }
        return GcglServer.ok(results);
    }

    // POST safety/insertEmployee/{projectid} {EmployeeList: [{empid}]}: puts those people on the project,
    // management-type people (EMPTYPE "3") as 管理人员, the others as 施工人员; people already on it are skipped.
    private static JsonObject insertEmployee(State state, GcglServer.Request request) {
        int projectid = parseId(request.param);
        JsonElement list = request.body.get("EmployeeList");
        if (state.project(projectid) == null || list == null || !list.isJsonArray()) {
            return GcglServer.status(20308, "暂无数据");
        }
        for (JsonElement item : list.getAsJsonArray()) {
            State.Employee e = employee(state, item.getAsJsonObject().get("empid").getAsInt());
            if (e == null || onProject(state, projectid, e.empid)) {
                continue;
            }
            State.ProjectEmployee pe = new State.ProjectEmployee();
            for (State.ProjectEmployee other : state.projectEmployees) {
                pe.projectempid = Math.max(pe.projectempid, other.projectempid);
            }
            pe.projectempid++;
            pe.projectid = projectid;
            pe.empid = e.empid;
            pe.role = e.persontype.equals("3") ? "管理人员" : "施工人员";
            state.projectEmployees.add(pe);
        }
        return GcglServer.status(200, "添加成功");
    }

    // GET pages/app/quality.jsp: a page whose getData(projectid) lists that project's quality steps ("质量");
    // tapping one calls bridge.showJsOk({projectId, scheduleid}).
    private static GcglServer.Reply qualityPage(State state) {
        JsonObject steps = new JsonObject();
        for (State.Step s : state.steps) {
            if (s.projectType.equals("质量")) {
                JsonObject row = new JsonObject();
                row.addProperty("scheduleid", s.processid);
                row.addProperty("processName", s.processName);
                row.addProperty("planTime", s.planTime + " ~ " + s.planEndTime);
                row.addProperty("completeMsg", s.completeMsg);
                String key = String.valueOf(s.projectid);
                if (!steps.has(key)) {
                    steps.add(key, new JsonArray());
                }
                steps.getAsJsonArray(key).add(row);
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>工程质量</title></head><body>"
                + "<ul id=\"steps\"></ul><p id=\"none\" style=\"display:none\">暂无质量验收项</p><script>\n"
                + "var STEPS = " + steps + ";\n"
                + "function getData(id) {\n"
                + "  var list = STEPS[id] || [], ul = document.getElementById('steps');\n"
                + "  ul.innerHTML = '';\n"
                + "  document.getElementById('none').style.display = list.length ? 'none' : 'block';\n"
                + "  list.forEach(function (s) {\n"
                + "    var li = document.createElement('li');\n"
                + "    li.textContent = s.processName + ' ' + s.planTime + ' ' + s.completeMsg;\n"
                + "    li.onclick = function () {\n"
                + "      bridge.showJsOk(JSON.stringify({projectId: String(id), scheduleid: s.scheduleid}));\n"
                + "    };\n"
                + "    ul.appendChild(li);\n"
                + "  });\n"
                + "}\n</script></body></html>";
        return new GcglServer.Reply("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // POST safety/SafetyTaskInfo/{projectId}/{scheduleid}: the project's details with the step's name,
    // report, submitter, completion note, files and photos (absolute URLs); 20308 for a step not of that project.
    private static JsonObject safetyTaskInfo(State state, GcglServer.Request request) {
        String[] ids = request.param.split("/");
        State.Project p = state.project(parseId(ids[0]));
        State.Step s = ids.length < 2 ? null : state.step(parseId(ids[1]));
        if (p == null || s == null || s.projectid != p.projectid) {
            return GcglServer.status(20308, "暂无数据");
        }
        JsonObject results = new JsonObject();
        results.addProperty("projectName", p.projectname);
        results.addProperty("processName", s.processName);
        results.addProperty("projectUserType", p.projectUserType);
        results.addProperty("company", p.company);
        results.addProperty("address", p.address);
        results.addProperty("electric", p.electric);
        results.addProperty("JLcompany", p.JLcompany);
        results.addProperty("detailAddr", p.detailAddr);
        results.addProperty("length", p.length);
        results.addProperty("biabdian", p.biabdian);
        results.addProperty("planStartTime", p.planStartTime);
        results.addProperty("planEndTime", p.planEndTime);
        results.addProperty("completeMsg", s.completeMsg);
        results.addProperty("note", p.note);
        results.addProperty("reportName", s.reportName);
        results.addProperty("submitUser", s.submitUser);
        results.add("photoUrls", GcglServer.photos(request, s.photoUrls));
        results.add("fileUrls", GcglServer.files(request, s.fileUrls));
        return GcglServer.ok(results);
    }
}
