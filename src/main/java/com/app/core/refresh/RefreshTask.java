/*
 * Exposes a static execute method that does nothing and returns at once.
 */
package com.app.core.refresh;

public class RefreshTask {
    public static void execute() {
    }
}
