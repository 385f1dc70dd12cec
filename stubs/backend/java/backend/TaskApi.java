// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: Home tab and the task screens (task counters, pending and urged lists, task detail, uploads, file deletion,
// passProc/refuseProc, newsPush, urgeUpdate).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TaskApi {

    static void register(GcglServer server) {
        server.add("task/TaskNumber", r -> taskNumber(server.state(), r));
        server.add("task/TaskList/", r -> taskList(server.state(), r));
        server.add("task/TaskInfo/", r -> taskInfo(server.state(), r));
        server.add("task/deleteFile", r -> deleteFile(server.state(), r));
        server.addOpen("task/uploadFile/", r -> uploadFile(server, r));
        server.addOpen("task/uploadDocument/", r -> uploadDocument(server, r));
        server.addOpen("task/uploadRecord/", r -> uploadRecord(server, r));
        server.add("activiti/passProc", r -> passProc(server.state(), r));
        server.add("activiti/refuseProc", r -> refuseProc(server.state(), r));
        server.add("newsPush/newsPush", r -> newsPush(server.state(), r));
        server.add("urge/beurgeList", r -> beurgeList(server.state(), r));
        server.add("urge/urgeUpdate/", r -> urgeUpdate(server.state(), r));
    }

    // POST task/TaskNumber {token}: the caller's pending tasks (totalCount_urge, tab 待办工程) and unanswered urges
    // on the caller (totalCount_beUrge, tab 被催办工程); 20308 when both are 0.
    private static JsonObject taskNumber(State state, GcglServer.Request r) {
        int pending = pendingTasks(state, r.userid).size();
        int urged = openUrges(state, r.userid).size();
        if (pending == 0 && urged == 0) {
            return GcglServer.status(20308, "暂无数据");
        }
        JsonObject results = new JsonObject();
        results.addProperty("totalCount_urge", pending);
        results.addProperty("totalCount_beUrge", urged);
        return GcglServer.ok(results);
    }

    // POST task/TaskList/ {token}: the caller's pending tasks, by pendingId; 20308 when none.
    private static JsonObject taskList(State state, GcglServer.Request r) {
        JsonArray results = new JsonArray();
        for (State.Task task : pendingTasks(state, r.userid)) {
            State.Project project = state.project(task.projectId);
            State.Step step = state.step(task.processId);
            JsonObject row = new JsonObject();
            row.addProperty("pendingId", task.pendingId);
            row.addProperty("processId", task.processId);
            row.addProperty("projectId", task.projectId);
            row.addProperty("projectName", project.projectname);
            row.addProperty("projectType", step.projectType);
            row.addProperty("processName", step.processName);
            row.addProperty("processBelong", step.processBelong);
            row.addProperty("planEndTime", step.planEndTime);
            results.add(row);
        }
        return rows(results);
    }

    // POST task/TaskInfo/{pendingId} {token}: the task with its project and step; 20308 for an unknown task.
    private static JsonObject taskInfo(State state, GcglServer.Request r) {
        State.Task task = task(state, r.param);
        if (task == null) {
            return GcglServer.status(20308, "暂无数据");
        }
        State.Project project = state.project(task.projectId);
        State.Step step = state.step(task.processId);
        JsonObject results = new JsonObject();
        results.addProperty("pendingId", task.pendingId);
        results.addProperty("procId", task.procId);
        results.addProperty("isSpecial", task.isSpecial);
        results.addProperty("projectName", project.projectname);
        results.addProperty("projectUserType", project.projectUserType);
        results.addProperty("company", project.company);
        results.addProperty("JLcompany", project.JLcompany);
        results.addProperty("address", project.address);
        results.addProperty("detailAddr", project.detailAddr);
        results.addProperty("length", project.length);
        results.addProperty("electric", project.electric);
        results.addProperty("biabdian", project.biabdian);
        results.addProperty("note", project.note);
        results.addProperty("projectType", step.projectType);
        results.addProperty("processName", step.processName);
        results.addProperty("processBelong", step.processBelong);
        results.addProperty("planTime", step.planTime);
        results.addProperty("planEndTime", step.planEndTime);
        results.addProperty("completeMsg", step.completeMsg);
        results.addProperty("repotrName", step.reportName);
        results.add("photoUrls", GcglServer.photos(r, step.photoUrls));
        return GcglServer.ok(results);
    }

    // POST task/deleteFile {token, taskId, type1 "photo" | type2 "file" | type3 "record"}: drops that kind of the
    // task's files (the step's photos, the step's files, the project's voice record).
    private static JsonObject deleteFile(State state, GcglServer.Request r) {
        State.Task task = task(state, GcglServer.text(r.body, "taskId"));
        if (task == null) {
            return GcglServer.status(20308, "暂无数据");
        }
        State.Step step = state.step(task.processId);
        if (r.body.has("type1")) {
            step.photoUrls.clear();
        }
        if (r.body.has("type2")) {
            step.fileUrls.clear();
        }
        if (r.body.has("type3")) {
            state.project(task.projectId).recordUrl = "";
        }
        return GcglServer.status(200, "删除成功");
    }

    // POST task/uploadFile/{pendingId}, multipart "file" parts: photos of the task's step. Stored names start with a
    // 13-digit ms timestamp, as the seed's.
    private static JsonObject uploadFile(GcglServer server, GcglServer.Request r) {
        State.Task task = task(server.state(), r.param);
        if (task == null) {
            return GcglServer.status(20308, "暂无数据");
        }
        State.Step step = server.state().step(task.processId);
        for (GcglServer.Upload upload : server.uploads(r)) {
            State.Photo photo = new State.Photo();
            photo.name = System.currentTimeMillis() + upload.name;
            photo.photourl = upload.path;
            step.photoUrls.add(photo);
        }
        return GcglServer.status(200, "上传成功");
    }

    // POST task/uploadDocument/{pendingId}, multipart "file" parts: documents of the task's step.
    private static JsonObject uploadDocument(GcglServer server, GcglServer.Request r) {
        State.Task task = task(server.state(), r.param);
        if (task == null) {
            return GcglServer.status(20308, "暂无数据");
        }
        State.Step step = server.state().step(task.processId);
        for (GcglServer.Upload upload : server.uploads(r)) {
            State.FileUrl file = new State.FileUrl();
            file.name = upload.name;
            file.fileurl = upload.path;
            step.fileUrls.add(file);
        }
        return GcglServer.status(200, "上传成功");
    }

    // POST task/uploadRecord/{projectId} (ProjectPlanActivity sends the project's id), multipart "file": the
    // project's voice record.
    private static JsonObject uploadRecord(GcglServer server, GcglServer.Request r) {
        State.Project project = server.state().project(number(r.param));
        List<GcglServer.Upload> uploads = server.uploads(r);
        if (project == null || uploads.isEmpty()) {
            return GcglServer.status(20308, "暂无数据");
        }
        project.recordUrl = uploads.get(0).path;
        return GcglServer.status(200, "上传成功");
    }

    // POST activiti/passProc {token, procId, processName, processBelong, reportName (safety/quality) or message
    // (progress)}: the caller's pending task of that process is done and its step gets the report and notes;
    // 20309 while the step's materials are not all checked and met; 20308 when the caller has no such task.
    private static JsonObject passProc(State state, GcglServer.Request r) {
        State.Task task = pendingTask(state, r.userid, GcglServer.text(r.body, "procId"));
        if (task == null) {
            return GcglServer.status(20308, "暂无待办任务");
        }
        for (State.Material m : state.materials) {
            if (m.processid == task.processId && !("1".equals(m.ischeck) && "1".equals(m.istrue))) {
                return GcglServer.status(20309, "该环节物料未完全满足工程需求");
            }
        }
        State.Step step = state.step(task.processId);
        task.state = "1";
        step.status = "2";
        step.completeMsg = "质量".equals(step.projectType) ? "验收合格" : "已完成";
        step.submitUser = r.user.name;
        String report = GcglServer.text(r.body, "reportName");
        if (!report.isEmpty()) {
            step.reportName = report;
        }
        String message = GcglServer.text(r.body, "message");
        if (!message.isEmpty()) {
            step.instructions = message;
        }
        return decision(state, task, "1");
    }

    // POST activiti/refuseProc {token, procId, processName, processBelong}: the caller's pending task of that
    // process is returned; 20308 when the caller has no such task.
    private static JsonObject refuseProc(State state, GcglServer.Request r) {
        State.Task task = pendingTask(state, r.userid, GcglServer.text(r.body, "procId"));
        if (task == null) {
            return GcglServer.status(20308, "暂无待办任务");
        }
        task.state = "2";
        return decision(state, task, "0");
    }

    // POST newsPush/newsPush {token, processLists, agree, procId}: kept in State.pushes (no push service here).
    private static JsonObject newsPush(State state, GcglServer.Request r) {
        State.Push push = new State.Push();
        push.procId = GcglServer.text(r.body, "procId");
        push.agree = GcglServer.text(r.body, "agree");
        JsonElement list = r.body.get("processLists");
        if (list != null && list.isJsonArray()) {
            for (JsonElement userid : list.getAsJsonArray()) {
                push.userids.add(userid.getAsString());
            }
        }
        state.pushes.add(push);
        return GcglServer.status(200, "推送成功");
    }

    // POST urge/beurgeList {token, pageNo, pageSize}: unanswered urges on the caller, latest first, with the
    // project and process names under projectid/processid; 20308 when none.
    private static JsonObject beurgeList(State state, GcglServer.Request r) {
        List<State.Urge> urges = openUrges(state, r.userid);
        urges.sort((a, b) -> b.urgetime.compareTo(a.urgetime));
        JsonArray results = new JsonArray();
        for (State.Urge urge : GcglServer.page(urges, r.body)) {
            results.add(UserApi.row(state, urge));
        }
        JsonObject answer = rows(results);
        answer.addProperty("pageNo", GcglServer.pageNo(r.body));
        answer.addProperty("pageSize", GcglServer.pageSize(r.body, urges.size()));
        answer.addProperty("totalCount", urges.size());
        return answer;
    }

    // POST urge/urgeUpdate/{urgeid} {token, message}: the caller's postponement note answers the urge.
    private static JsonObject urgeUpdate(State state, GcglServer.Request r) {
        int urgeid = number(r.param);
        for (State.Urge urge : state.urges) {
            if (urge.urgeid == urgeid) {
                urge.message = GcglServer.text(r.body, "message");
                urge.replyperson = r.user.name;
                urge.replytime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                return GcglServer.status(200, "回复成功");
            }
        }
        return GcglServer.status(20308, "暂无数据");
    }

    /** The answer of passProc/refuseProc: agree "1"/"0", the process, and whom the push goes to. */
    private static JsonObject decision(State state, State.Task task, String agree) {
        JsonObject results = new JsonObject();
        results.addProperty("agree", agree);
        results.addProperty("procId", task.procId);
        results.add("processList", overseers(state, state.project(task.projectId)));
        return GcglServer.ok(results);
    }

    /** Userids (as text) of the leaders and managers over a project: role "1" or "2", of its branch or of all. */
    private static JsonArray overseers(State state, State.Project project) {
        String branch = "";
        for (State.Option option : state.options) {
            if (option.apparid.equals("BRANCH") && option.showvalue.equals(project.projectCompany)) {
                branch = option.showname;
            }
        }
        JsonArray userids = new JsonArray();
        for (State.User user : state.users) {
            if ((user.roleid.equals("1") || user.roleid.equals("2"))
                    && (user.projectCompany.isEmpty() || user.projectCompany.equals(branch))) {
                userids.add(String.valueOf(user.userid));
            }
        }
        return userids;
    }

    private static JsonObject rows(JsonArray results) {
        if (results.size() == 0) {
            return GcglServer.status(20308, "暂无数据");
        }
        JsonObject answer = GcglServer.ok(results);
        answer.addProperty("size", results.size());
        answer.addProperty("totalCount", results.size());
        return answer;
    }

    private static List<State.Task> pendingTasks(State state, int userid) {
        List<State.Task> tasks = new ArrayList<State.Task>();
        for (State.Task task : state.tasks) {
            if (task.userid == userid && task.state.equals("0")) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    private static State.Task pendingTask(State state, int userid, String procId) {
        for (State.Task task : pendingTasks(state, userid)) {
            if (task.procId.equals(procId)) {
                return task;
            }
        }
        return null;
    }

    private static State.Task task(State state, String pendingId) {
        int id = number(pendingId);
        for (State.Task task : state.tasks) {
            if (task.pendingId == id) {
                return task;
            }
        }
        return null;
    }

    /** Urges on a user not yet answered by a postponement note. */
    private static List<State.Urge> openUrges(State state, int userid) {
        List<State.Urge> urges = new ArrayList<State.Urge>();
        for (State.Urge urge : state.urges) {
            if (urge.urged == userid && urge.replytime.isEmpty()) {
                urges.add(urge);
            }
        }
        return urges;
    }

    /** A number from a path part or body text; -1 when it is none. */
    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
