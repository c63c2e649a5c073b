/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHolder3 {}
