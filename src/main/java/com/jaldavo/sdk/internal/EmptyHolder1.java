/*
 * Declares a final class with no members, so it carries no state.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHolder1 {}
