/*
 * Final class with no members; it holds no state and defines no behaviour.
 */
package com.jaldavo.sdk.internal;

public final class NoOpHolder4 {}
