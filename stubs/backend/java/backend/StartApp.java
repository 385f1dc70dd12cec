// Backend replacement (the app's real server cannot be had): the start command. Starts the server on
// 127.0.0.1 (a free port), points the app at it (system property gcgl.baseUrl, read when ApiUrls loads),
// then runs LaunchScreen, which starts the app from its launcher under Robolectric.
package backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class StartApp {

    public static void main(String[] args) throws Exception {
        GcglServer server = new GcglServer();
        String baseUrl = server.start(0);
        System.setProperty("gcgl.baseUrl", baseUrl);
        System.out.println("Backend replacement at " + baseUrl);
        Result result = new JUnitCore().run(LaunchScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
