package com.jaldavo.sdk.internal;

/**
 * Final class with no members, so there is no behaviour here.
 */
public final class EmptyStub {
}
