/*
 * Declares an empty final class that has no members at all.
 */
package com.jaldavo.sdk.internal;

public final class SpareMarker {}
