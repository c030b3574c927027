/*
 * Declares a static execute method whose empty body performs no action.
 */
package com.app.core.init;

public class InitTask {
    public static void execute() {
    }
}
