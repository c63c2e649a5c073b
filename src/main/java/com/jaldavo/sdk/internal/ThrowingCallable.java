/*
 * Generic interface over R and a Throwable bound E; it declares no methods.
 */
package com.jaldavo.sdk.internal;

public interface ThrowingCallable<R, E extends Throwable> {
}
