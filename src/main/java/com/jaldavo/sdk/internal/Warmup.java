/*
 * Declares warmUp, a static method whose body does nothing.
 */
package com.jaldavo.sdk.internal;

public final class Warmup {
    public static void warmUp() {
    }
}
