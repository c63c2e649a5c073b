/*
 * Declares an empty final class that holds no state and defines no methods.
 */
package com.jaldavo.sdk.internal;

public final class EmptyStubOne {}
