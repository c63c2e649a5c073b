package com.jaldavo.sdk.internal;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class UnusedHolderB2 {}
