// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: progress overview (project list, project info, progress pages, step info, doUrge).
package backend;

class ScheduleApi {

    static void register(GcglServer server) {
    }
}
