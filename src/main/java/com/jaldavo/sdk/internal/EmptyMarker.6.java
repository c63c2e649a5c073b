package com.jaldavo.sdk.internal;

/**
 * Has no fields or methods, so only the type itself can be used.
 */
public final class EmptyMarker {
}
