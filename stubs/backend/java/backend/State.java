// Backend replacement (the app's real server cannot be had): the in-memory data it answers from,
// loaded from stubs/backend/seed.json with Gson. Field names are the JSON keys the app's beans read;
// file fields hold paths relative to the server root ("files/x.png"), made absolute per request.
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
        public String sex;
        public String age;
        /** "0" admin, "1" leader, "2" manager, "3" project lead (the only role with the Home tab). */
        public String roleid;
        public String department;
        public String telphone;
        public String photourl;
        public String note;
        public String ismaterial;
        public String isemployee;
        public String isMenhu;
        /** The BRANCH option name the user belongs to; "" = all branches. */
        public String projectCompany;
    }

    /** One choice of a filter list: apparid TYPEID, BRANCH, PROJECTADDR, VOLTAGE, or EMPTYPE (person types). */
    public static class Option {
        public String apparid;
        public String showvalue;
        public String showname;
    }

    public static class Department {
        public String department;
    }

    public static class Photo {
        public String name;
        public String photourl;
    }

    public static class FileUrl {
        public String name;
        public String fileurl;
    }

    /** typeid, projectCompany, projectaddr, voltage hold option showvalues; dates are yyyy-MM-dd, "" = not yet. */
    public static class Project {
        public int projectid;
        public String projectname;
        public String typeid;
        public String projectCompany;
        public String projectaddr;
        public String voltage;
        /** The project lead (urged by doUrge). */
        public int userid;
        public String projectUserType;
        public String company;
        public String JLcompany;
        public String address;
        public String detailAddr;
        public String electric;
        /** Line length in km. */
        public String length;
        public String biabdian;
        /** Transformer capacity in MVA. */
        public String capcity;
        public String planStartTime;
        public String planEndTime;
        public String realStartTime;
        public String realEndTime;
        /** e.g. "55%". */
        public String completePercent;
        public String completeMsg;
        public String note;
        /** "0" or "1": which progress page shows the project's steps. */
        public String processBelong;
        /** "3" when the project has a voice record (recordUrl). */
        public String isSpecial;
        public String recordUrl;
        public List<Photo> photoUrls = new ArrayList<Photo>();
        public List<FileUrl> fileUrls = new ArrayList<FileUrl>();
    }

    /** A process step of a project (the pages' scheduleid is its processid). */
    public static class Step {
        public int processid;
        public int projectid;
        /** "NN-name": the urge dialog takes the part from the first "-". */
        public String processName;
        /** "进度" (progress pages) or "质量" (quality page). */
        public String projectType;
        public String processBelong;
        public String planTime;
        public String planEndTime;
        /** "0" not started, "1" in progress, "2" done. */
        public String status;
        /** 1 when late (the page lets leaders urge it), else 0. */
        public int delay;
        public String completeMsg;
        public String instructions;
        public String submitUser;
        public String reportName;
        /** Names start with a 13-digit ms timestamp, which the app cuts off. */
        public List<Photo> photoUrls = new ArrayList<Photo>();
        public List<FileUrl> fileUrls = new ArrayList<FileUrl>();
    }

    /** A pending task of one user on one step. */
    public static class Task {
        public int pendingId;
        public int userid;
        public int projectId;
        public int processId;
        public String procId;
        /** "0" plain, "1" no return, "2" material check, "3" voice note. */
        public String isSpecial;
        /** "0" pending, "1" passed, "2" returned. */
        public String state;
    }

    /** An urge of a step: urger and urged are userids; message/replyperson/replytime stay "" until answered. */
    public static class Urge {
        public int urgeid;
        public int projectid;
        public int processid;
        public int urger;
        public int urged;
        public String plantime;
        public String urgetime;
        public String message;
        public String replyperson;
        public String replytime;
    }

    /** companybelong is a BRANCH showvalue, persontype an EMPTYPE showvalue; flags are "1"/"0". */
    public static class Employee {
        public int empid;
        public String name;
        public String sex;
        public String age;
        public String idcard;
        public String photourl;
        public String department;
        public String address;
        public String telephone;
        public String profession;
        public String companybelong;
        public String persontype;
        public String isSafety;
        public String isQuality;
        public String isProManager;
        public String iselectric;
        public String istest;
        public String ismedicine;
        public String testTime;
        public String medicineTime;
        /** Certificates, each followed by ","; the app drops the last character. */
        public String threecard;
        public String isspecial;
        public String message;
    }

    public static class ProjectEmployee {
        public int projectempid;
        public int projectid;
        public int empid;
        /** "施工人员" (the only group that can be deleted) or "管理人员". */
        public String role;
    }

    /** A material of a step; ischeck/istrue "1"/"0" (checked, met), islate "1" when late. */
    public static class Material {
        public int materialid;
        public int projectid;
        public int processid;
        public String name;
        public String amount;
        public String type;
        public String unit;
        public String submittime;
        public String realtime;
        public String islate;
        public String ischeck;
        public String istrue;
    }

    /** A push the app asked newsPush to send: the process, agree "1"/"0", and the userids it goes to. */
    public static class Push {
        public String procId;
        public String agree;
        public List<String> userids = new ArrayList<String>();
    }

    public List<User> users = new ArrayList<User>();
    public List<Option> options = new ArrayList<Option>();
    public List<Department> departments = new ArrayList<Department>();
    public List<Project> projects = new ArrayList<Project>();
    public List<Step> steps = new ArrayList<Step>();
    public List<Task> tasks = new ArrayList<Task>();
    public List<Urge> urges = new ArrayList<Urge>();
    public List<Employee> employees = new ArrayList<Employee>();
    public List<ProjectEmployee> projectEmployees = new ArrayList<ProjectEmployee>();
    public List<Material> materials = new ArrayList<Material>();
    /** Pushes newsPush received (none in the seed). */
    public List<Push> pushes = new ArrayList<Push>();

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

    public User user(int userid) {
        for (User u : users) {
            if (u.userid == userid) {
                return u;
            }
        }
        return null;
    }

    public Project project(int projectid) {
        for (Project p : projects) {
            if (p.projectid == projectid) {
                return p;
            }
        }
        return null;
    }

    public Step step(int processid) {
        for (Step s : steps) {
            if (s.processid == processid) {
                return s;
            }
        }
        return null;
    }
}
