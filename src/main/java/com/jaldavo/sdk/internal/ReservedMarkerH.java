/*
 * Final and empty; only the implicit public no-arg constructor exists.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerH {
}
