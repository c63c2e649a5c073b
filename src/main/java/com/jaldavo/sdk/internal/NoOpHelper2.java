/*
 * initialize has an empty body, so calling it does nothing.
 */
package com.jaldavo.sdk.internal;

public final class NoOpHelper2 {
    public static void initialize() {
    }
}
