/*
 * Final class that declares no fields, methods or constructors.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerB2 {
}
