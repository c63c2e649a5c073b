/*
 * Declares an empty generic interface with type parameter T and no members.
 */
package com.jaldavo.sdk.internal;

public interface TypedMarker<T> {
}
