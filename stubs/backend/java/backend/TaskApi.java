// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: Home tab (task counters, pending and urged lists, task detail, uploads, passProc/refuseProc, newsPush, urgeUpdate).
package backend;

class TaskApi {

    static void register(GcglServer server) {
    }
}
