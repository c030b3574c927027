/*
 * Defines a static execute method that performs no work when invoked.
 */
package com.app.core.warmup;

public class Warmup {
    public static void execute() {
    }
}
