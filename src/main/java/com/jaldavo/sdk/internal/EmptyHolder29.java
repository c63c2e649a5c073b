/*
 * Declares an empty final class with no members or behavior.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHolder29 {}
