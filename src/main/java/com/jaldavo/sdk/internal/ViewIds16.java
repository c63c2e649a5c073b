/*
 * Declares a final class with no members, so it holds nothing.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds16 {}
