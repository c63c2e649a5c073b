/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package com.jaldavo.sdk.internal;

public final class EmptyMarker13 {
}
