/*
 * Holds a static method whose body is empty, so calling it has no effect.
 */
package com.jaldavo.sdk.internal;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
