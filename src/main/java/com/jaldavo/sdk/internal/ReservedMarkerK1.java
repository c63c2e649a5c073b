/*
 * Final class with an empty body and no declared members at all.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerK1 {
}
