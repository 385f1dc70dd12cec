// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: material check (material list and update).
package backend;

class MaterialApi {

    static void register(GcglServer server) {
    }
}
