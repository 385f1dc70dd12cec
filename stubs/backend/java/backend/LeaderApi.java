// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: Leader tab (leaderView/*).
package backend;

class LeaderApi {

    static void register(GcglServer server) {
    }
}
