/*
 * Defines a static execute method with an empty body and no effects.
 */
package com.app.core.reset;

public class ResetTask {
    public static void execute() {
    }
}
