/*
 * An empty final class; it declares no fields, methods or constructors.
 */
package com.jaldavo.sdk.internal;

public final class EmptyHolder34 { }
