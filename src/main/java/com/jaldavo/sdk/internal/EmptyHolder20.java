package com.jaldavo.sdk.internal;

/**
 * Empty type
 */
public final class EmptyHolder20 {}
