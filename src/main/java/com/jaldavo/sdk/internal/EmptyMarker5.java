/*
 * Declares an empty final class with no fields or methods, carrying no state or behaviour.
 */
package com.jaldavo.sdk.internal;

public final class EmptyMarker5 {
}
