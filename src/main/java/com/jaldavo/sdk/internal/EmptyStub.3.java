package com.jaldavo.sdk.internal;

/**
 * Declares no members, so only the type itself can be referenced.
 */
public final class EmptyStub {
}
