package com.jaldavo.sdk.internal;

/**
 * Declares no members; an instance carries no state.
 */
public final class EmptyMarker {
}
