/*
 * Empty final class with no members or behaviour at all.
 */
package com.jaldavo.sdk.internal;

public final class ReservedPlaceholderB {
}
