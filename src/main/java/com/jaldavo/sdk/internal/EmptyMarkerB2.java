/*
 * Declares an empty final class that has no members and holds no state.
 */
package com.jaldavo.sdk.internal;

public final class EmptyMarkerB2 {}
