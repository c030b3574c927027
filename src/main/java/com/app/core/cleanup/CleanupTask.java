/*
 * Provides a static execute method that returns immediately without doing any work.
 */
package com.app.core.cleanup;

public class CleanupTask {
    public static void execute() {
    }
}
