// Backend replacement (the app's real server cannot be had): the in-memory data it answers from,
// loaded from stubs/backend/seed.json with Gson.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class State {

    /** A user as the app stores it after login; password is PasswordUtils' form (lowercase hex MD5). */
    public static class User {
        public int userid;
        public String username;
        public String password;
        public String name;
        public String age;
        public String roleid;
        public String department;
        public String telphone;
        public String photourl;
        public String note;
        public String ismaterial;
        public String isemployee;
        public String isMenhu;
        public String projectCompany;
    }

    public List<User> users = new ArrayList<User>();

    /** Reads the seed file, stubs/backend/seed.json under the project directory (user.dir). */
    public static State load() throws IOException {
        File seed = new File(System.getProperty("user.dir"), "stubs/backend/seed.json");
        String json = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, State.class);
    }

    public User userByName(String username) {
        for (User u : users) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }
}
