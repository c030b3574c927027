/*
 * Exposes a static execute entry point with an empty body and no results.
 */
package com.app.core.tick;

public class TickTask {
    public static void execute() {
    }
}
