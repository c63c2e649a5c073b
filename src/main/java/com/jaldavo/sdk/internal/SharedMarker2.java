/*
 * Declares a public interface that has no methods.
 */
package com.jaldavo.sdk.internal;

public interface SharedMarker2 {}
