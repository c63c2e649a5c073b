/*
 * Declares a marker interface with no methods.
 */
package com.jaldavo.sdk.internal;

public interface EmptyCallback {
}
