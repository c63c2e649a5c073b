/*
 * Declares an empty final class with no fields or methods.
 */
package com.jaldavo.sdk.internal;

public final class NoOpSentinel {
}
