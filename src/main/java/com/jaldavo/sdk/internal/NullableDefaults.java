/*
 * Declares a final class with no fields or methods of its own.
 */
package com.jaldavo.sdk.internal;

public final class NullableDefaults {
}
