/*
 * Empty final class with no members; it holds no state or behaviour.
 */
package com.jaldavo.sdk.internal;

public final class PlaceholderMarker {

}
