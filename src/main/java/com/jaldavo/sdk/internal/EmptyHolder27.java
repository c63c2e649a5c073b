/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHolder27 {}
