package com.galtavik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtavik.backend.Backend;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app under Robolectric against the stand-in backend in stubs/backend, started once. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final Backend backend;

    static {
        // This runs once per JVM, so all test classes share one backend and its data. Port 0 takes
        // any free port.
        try {
            backend = new Backend(Paths.get("stubs/backend"));
            int port = backend.start(0);
            // dns carries the /app path; dns1 has only host and port.
            System.setProperty("galtavik.dns", "127.0.0.1:" + port + "/app");
            System.setProperty("galtavik.dns1", "127.0.0.1:" + port);
        } catch (Exception e) {
            // A failure here fails class loading, so every test in every subclass errors.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs what a test left on the main looper, such as ButterKnife's click re-enabling. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is checked after the condition, so a condition met on the last pass still
        // passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the replies that other threads posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
