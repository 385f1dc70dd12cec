/*
 * Holds the server addresses the app calls, as public static strings built by plain concatenation
 * onto one base. Three are JSP page addresses and the rest are REST endpoints, all derived from
 * the same base through apiBaseUrl. Nothing checks or joins slashes, so the base must end with "/"
 * for entries that add none, such as loginUrl.
 */
package com.zd.manageesb.api;

public class ApiUrls {

	/**
	 * Every URL below is computed once, when the class is initialised. Assigning baseUrl later
	 * changes none of them. The system property gcgl.baseUrl, when set, replaces the default.
	 */
	public static String baseUrl = System.getProperty("gcgl.baseUrl", "https://server.example/gcgl/");

	public static String progressAllPageUrl = baseUrl + "pages/app/progressAll.jsp";
	public static String progressPageUrl = baseUrl + "pages/app/progress.jsp";
	public static String qualityPageUrl = baseUrl + "pages/app/quality.jsp";

	// Base for the REST endpoints below
	private static String apiBaseUrl = baseUrl;

	public static String loginUrl = apiBaseUrl + "user/login";
	public static String taskListUrl = apiBaseUrl + "task/TaskList/";
	public static String uploadFileUrl = apiBaseUrl + "/task/uploadFile/";

	public static String safetyPubApprListUrl = apiBaseUrl + "/safety/pubapprList";

	/**
	 * None of these fields is final, so code elsewhere can overwrite one entry without affecting
	 * the others or the base.
	 */
	public static String logoutUrl = apiBaseUrl + "user/logout/";

	public static String userUpdateUrl = apiBaseUrl + "/user/userUpdate";

	public static String urgeListHistoryUrl = apiBaseUrl + "/urge/urgeListHistory";
	public static String beurgeListHistoryUrl = apiBaseUrl + "/urge/beurgeListHistory";
	public static String urgeInfoHistoryUrl = apiBaseUrl + "/urge/urgeInfoHistory/";

	public static String materialListUrl = apiBaseUrl + "material/materialList/";

	public static String taskInfoUrl = apiBaseUrl + "/task/TaskInfo/";

	public static String passProcUrl = apiBaseUrl + "/activiti/passProc";

	public static String safetyListUrl = apiBaseUrl + "/safety/safetyList";
	public static String projectEmployeeListUrl = apiBaseUrl + "/safety/projectEmployeeList/";
	public static String safetyTaskInfoUrl = apiBaseUrl + "/safety/SafetyTaskInfo/";
	public static String scheduleListUrl = apiBaseUrl + "/schedule/scheduleList";
	public static String scheduleProjectInfoUrl = apiBaseUrl + "/schedule/scheduleProjectInfo/";

	public static String employeeListUrl = apiBaseUrl + "/safety/employeeList/";
	public static String employeeInfoUrl = apiBaseUrl + "/safety/employeeInfo/";
	public static String insertEmployeeUrl = apiBaseUrl + "/safety/insertEmployee/";
	public static String deleteEmployeeUrl = apiBaseUrl + "/safety/deleteEmployee";

	public static String beurgeListUrl = apiBaseUrl + "/urge/beurgeList";
	public static String urgeUpdateUrl = apiBaseUrl + "/urge/urgeUpdate/";
	public static String taskNumberUrl = apiBaseUrl + "/task/TaskNumber";
	public static String scheduleTaskInfoUrl = apiBaseUrl + "/schedule/scheduleTaskInfo/";

	public static String dimensionCountUrl = apiBaseUrl + "/leaderView/dimensionCount";

	public static String beginAndEndCountUrl = apiBaseUrl + "/leaderView/beginAndEndCount";

    public static String updatePhotoUrl = apiBaseUrl + "/task/updatephoto/";
    public static String userInfoUrl = apiBaseUrl + "/user/userInfo";
    public static String selectProjectByTypeUrl = apiBaseUrl + "/leaderView/selectProjectByType";
    public static String executionStateUrl = apiBaseUrl + "/leaderView/executionState";
    public static String refuseProcUrl = apiBaseUrl + "/activiti/refuseProc";
    public static String doUrgeUrl = apiBaseUrl + "/schedule/doUrge";

    public static String newsPushUrl = apiBaseUrl + "/newsPush/newsPush";
    public static String deleteFileUrl = apiBaseUrl + "/task/deleteFile";
    public static String materialUpdateUrl = apiBaseUrl + "/material/materialUpdate";
	public static String departmentListUrl = apiBaseUrl + "/safety/departmentList";


	/**
	 * Like uploadFileUrl, these two end in "/", so any segment appended to them joins without an
	 * added separator.
	 */
	public static String uploadDocumentUrl = apiBaseUrl + "/task/uploadDocument/";
	public static String uploadRecordUrl = apiBaseUrl + "/task/uploadRecord/";
	public static String empTypeListUrl = apiBaseUrl + "/safety/empTypeList";


}
