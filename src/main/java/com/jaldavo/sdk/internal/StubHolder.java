/*
 * Declares an empty final class that holds no state and no behaviour.
 */
package com.jaldavo.sdk.internal;

public final class StubHolder {
}
