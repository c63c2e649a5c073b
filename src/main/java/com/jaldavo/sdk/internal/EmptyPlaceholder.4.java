package com.jaldavo.sdk.internal;

/**
 * Final and empty, so it has no state or behaviour to rely on.
 */
public final class EmptyPlaceholder {
}
