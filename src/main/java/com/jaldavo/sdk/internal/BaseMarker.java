/*
 * Abstract class with no members, so it can only serve as a supertype.
 */
package com.jaldavo.sdk.internal;

public abstract class BaseMarker {
}
