/*
 * Declares a final class whose body is empty, carrying no state or behavior.
 */
package com.jaldavo.sdk.internal;

public final class EmptyMarker4 {}
