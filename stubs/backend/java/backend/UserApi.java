// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: My tab (user info and update, urge history, avatar).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class UserApi {

    static void register(GcglServer server) {
        server.add("user/userInfo", r -> userInfo(r));
        server.add("user/userUpdate", r -> userUpdate(r));
        server.add("urge/urgeListHistory", r -> history(server, r, true));
        server.add("urge/beurgeListHistory", r -> history(server, r, false));
        server.add("urge/urgeInfoHistory/", r -> urgeInfo(server, r));
        server.addOpen("task/updatephoto/", r -> updatePhoto(server, r));
    }

    // POST user/userInfo {token}: the caller's profile
    private static JsonObject userInfo(GcglServer.Request request) {
        State.User user = request.user;
        JsonObject results = new JsonObject();
        results.addProperty("userid", user.userid);
        results.addProperty("name", user.name);
        results.addProperty("sex", user.sex);
        results.addProperty("age", user.age);
        results.addProperty("roleid", user.roleid);
        results.addProperty("department", user.department);
        results.addProperty("telphone", user.telphone);
        results.addProperty("note", user.note);
        results.addProperty("photourl", GcglServer.url(request, user.photourl));
        return GcglServer.ok(results);
    }

    // POST user/userUpdate {token, telphone, note, password?}: sex, age and department are not editable
    private static JsonObject userUpdate(GcglServer.Request request) {
        State.User user = request.user;
        user.telphone = GcglServer.text(request.body, "telphone");
        user.note = GcglServer.text(request.body, "note");
        String password = GcglServer.text(request.body, "password");
        if (!password.isEmpty()) {
            user.password = password;
        }
        return GcglServer.status(200, "修改成功");
    }

    // POST urge/urgeListHistory (urges the caller made) or urge/beurgeListHistory (urges of the caller that
    // were answered) {pageNo, pageSize, token}: newest first, one page; projectid and processid carry the names
    private static JsonObject history(GcglServer server, GcglServer.Request request, boolean urger) {
        State state = server.state();
        List<State.Urge> found = new ArrayList<State.Urge>();
        for (State.Urge urge : state.urges) {
            if (urger ? urge.urger == request.userid : urge.urged == request.userid && !urge.replytime.isEmpty()) {
                found.add(urge);
            }
        }
        found.sort((a, b) -> b.urgetime.compareTo(a.urgetime));
        JsonArray results = new JsonArray();
        for (State.Urge urge : GcglServer.page(found, request.body)) {
            results.add(row(state, urge));
        }
        return results.size() == 0 ? GcglServer.status(20308, "暂无数据") : GcglServer.ok(results);
    }

    // POST urge/urgeInfoHistory/{urgeid} {token}: one urge with its reply
    private static JsonObject urgeInfo(GcglServer server, GcglServer.Request request) {
        State state = server.state();
        for (State.Urge urge : state.urges) {
            if (String.valueOf(urge.urgeid).equals(request.param)) {
                JsonObject results = row(state, urge);
                results.addProperty("message", urge.message);
                results.addProperty("replyperson", urge.replyperson);
                results.addProperty("replytime", urge.replytime);
                return GcglServer.ok(results);
            }
        }
        return GcglServer.status(20308, "暂无数据");
    }

    /** An urge as the urge lists show it (also TaskApi's beurgeList): projectid, processid and urgeperson carry
     *  the project, step and urger names. */
    static JsonObject row(State state, State.Urge urge) {
        JsonObject row = new JsonObject();
        row.addProperty("urgeid", urge.urgeid);
        row.addProperty("projectid", state.project(urge.projectid).projectname);
        row.addProperty("processid", state.step(urge.processid).processName);
        row.addProperty("plantime", urge.plantime);
        row.addProperty("urgeperson", state.user(urge.urger).name);
        row.addProperty("urgetime", urge.urgetime);
        return row;
    }

    // POST task/updatephoto/{userid}, multipart part "file" (xUtils, no token): the user's new avatar
    private static JsonObject updatePhoto(GcglServer server, GcglServer.Request request) {
        State.User user = server.state().user(Integer.parseInt(request.param));
        List<GcglServer.Upload> uploads = server.uploads(request);
        if (user == null || uploads.isEmpty()) {
            return GcglServer.status(20308, "暂无数据");
        }
        user.photourl = uploads.get(0).path;
        return GcglServer.status(200, "上传成功");
    }
}
