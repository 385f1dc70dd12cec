// Backend replacement (the app's real server cannot be had): the endpoints of one area, added by GcglServer.
// Area: My tab (user info and update, urge history, avatar).
package backend;

class UserApi {

    static void register(GcglServer server) {
    }
}
