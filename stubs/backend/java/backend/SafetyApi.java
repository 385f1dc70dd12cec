// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: safety and quality overview (project list, personnel, employees, quality page and item).
package backend;

class SafetyApi {

    static void register(GcglServer server) {
    }
}
