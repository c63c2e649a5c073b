/*
 * An empty final class with no declared fields, methods or constructors.
 */
package com.jaldavo.sdk.internal;

public final class EmptyMarkerD {}
