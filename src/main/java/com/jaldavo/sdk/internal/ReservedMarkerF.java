/*
 * Declares only a final type name and has no members at all.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerF {
}
