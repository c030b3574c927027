/*
 * Offers a static execute entry point that currently returns without side effects.
 */
package com.app.core.prefetch;

public class PrefetchTask {
    public static void execute() {
    }
}
