package com.bribetro.hurricanecleanup.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: `mvn -q test-compile exec:exec@run-activity` runs {@link AppRun} under
 * Robolectric outside Surefire (its name matches none of Surefire's test patterns).
 */
public final class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(AppRun.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
