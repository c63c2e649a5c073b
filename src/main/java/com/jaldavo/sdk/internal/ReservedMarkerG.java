/*
 * A final class whose body is empty, so nothing here can be called.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerG {
}
