package com.jaldavo.sdk.internal;

/**
 * Has no members; it holds no state and declares no behavior.
 */
public final class EmptyHolder {
}
