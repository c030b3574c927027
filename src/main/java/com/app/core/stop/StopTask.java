/*
 * Declares a static execute method that returns immediately and changes nothing.
 */
package com.app.core.stop;

public class StopTask {
    public static void execute() {
    }
}
