/*
 * Empty final class whose only content is its type name, nothing more.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerG3 {
}
