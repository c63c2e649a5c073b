/*
 * Declares a final class that has no members of its own.
 */
package com.jaldavo.sdk.internal;

public final class Reserved {}
