package com.zd.manageesb;

import android.os.Looper;

import backend.GcglServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend replacement (stubs/backend), started once per sandbox. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static GcglServer server;

    /** Before anything loads ApiUrls: its URLs are built from gcgl.baseUrl when it loads. */
    @BeforeClass
    public static void startBackend() throws IOException {
        if (server == null) {
            server = new GcglServer();
            System.setProperty("gcgl.baseUrl", server.start(0));
        }
    }

    /** Runs the main looper until the condition holds (OkHttp answers are posted to it from another thread). */
    protected static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
