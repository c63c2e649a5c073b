/*
 * Final class with no members and no behaviour of its own.
 */
package com.jaldavo.sdk.internal;

public final class EmptyMarker2 {

}
