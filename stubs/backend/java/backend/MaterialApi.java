// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: material check (material list and update).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class MaterialApi {

    static void register(GcglServer server) {
        // POST material/materialList/{processid}/{projectid} {token}: the step's materials; 20308 if none.
        server.add("material/materialList/", request -> {
            String[] ids = request.param.split("/");
            JsonArray results = new JsonArray();
            for (State.Material m : server.state().materials) {
                if (ids.length == 2 && ids[0].equals(m.processid + "") && ids[1].equals(m.projectid + "")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("materialid", m.materialid);
                    row.addProperty("name", m.name);
                    row.addProperty("amount", m.amount);
                    row.addProperty("type", m.type);
                    row.addProperty("unit", m.unit);
                    row.addProperty("submittime", m.submittime);
                    row.addProperty("realtime", m.realtime);
                    row.addProperty("islate", m.islate);
                    row.addProperty("ischeck", m.ischeck);
                    row.addProperty("istrue", m.istrue);
                    results.add(row);
                }
            }
            return results.size() == 0 ? GcglServer.status(20308, "暂无数据") : GcglServer.ok(results);
        });
        // POST material/materialUpdate {token, processName, projectName, MaterialList:[{materialid, ischeck,
        // istrue, submittime, realtime}]}: entries apply in order, so the last one for an id wins. A met
        // material keeps the entry's realtime (else its own, else today) and is late when met after its
        // plan time; an unmet one loses its realtime. The plan time (submittime) is not changed.
        server.add("material/materialUpdate", request -> {
            JsonElement list = request.body.get("MaterialList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject entry = e.getAsJsonObject();
                    State.Material m = material(server.state(), entry.get("materialid").getAsInt());
                    if (m == null) {
                        continue;
                    }
                    m.ischeck = GcglServer.text(entry, "ischeck");
                    m.istrue = GcglServer.text(entry, "istrue");
                    if (m.istrue.equals("1")) {
                        String realtime = GcglServer.text(entry, "realtime");
                        if (!realtime.isEmpty()) {
                            m.realtime = realtime;
                        } else if (m.realtime.isEmpty()) {
                            m.realtime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        }
                        m.islate = m.realtime.compareTo(m.submittime) > 0 ? "1" : "0";
                    } else {
                        m.realtime = "";
                    }
                }
            }
            return GcglServer.status(200, "提交成功");
        });
    }

    private static State.Material material(State state, int materialid) {
        for (State.Material m : state.materials) {
            if (m.materialid == materialid) {
                return m;
            }
        }
        return null;
    }
}
