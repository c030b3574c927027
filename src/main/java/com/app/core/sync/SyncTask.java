/*
 * Provides a static execute method; calling it has no observable effect.
 */
package com.app.core.sync;

public class SyncTask {
    public static void execute() {
    }
}
