/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.jaldavo.sdk.internal;

public final class EmptyStub {
}
