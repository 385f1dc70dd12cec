package com.zd.manageesb.utils;

/**
 * The logged-in user, as stored in the prefs at login.
 */
public class UserManager {
    private static UserManager instance;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * The pref "userid" (an int) as a String, or "" when none is stored (0 is never a user id).
     */
    public String getUserId() {
        int userId = SharedPrefsUtils.getInstance().get("userid", 0);
        return userId == 0 ? "" : String.valueOf(userId);
    }
}
