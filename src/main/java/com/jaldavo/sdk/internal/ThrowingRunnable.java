/*
 * Runnable-like callback whose run may throw any checked Exception; FinallyCompletable uses it as
 * its finally action.
 */
package com.jaldavo.sdk.internal;

public interface ThrowingRunnable {

    void run() throws Exception;
}
