package com.jaldavo.sdk.internal;

/**
 * Empty final class with no fields or methods.
 */
public final class EmptyMarker {
}
