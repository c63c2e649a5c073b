/*
 * Holds no state or behavior; it is an empty final class declaration.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerJ1 {
}
