/*
 * Supplies a static execute entry point whose call performs no work.
 */
package com.app.core.start;

public class StartTask {
    public static void execute() {
    }
}
