/*
 * Declares an abstract class with no members, so it exists only to be subclassed.
 */
package com.jaldavo.sdk.internal;

public abstract class AbstractMarker {
}
