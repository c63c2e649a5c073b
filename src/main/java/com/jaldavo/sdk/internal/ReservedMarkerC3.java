/*
 * Empty final class with no fields, methods or declared constructors.
 */
package com.jaldavo.sdk.internal;

public final class ReservedMarkerC3 {
}
