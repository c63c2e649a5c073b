/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.jaldavo.sdk.internal;

public final class ReservedPlaceholder3 {}
