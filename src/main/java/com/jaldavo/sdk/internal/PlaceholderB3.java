/*
 * Final class with no members, state or behavior at all.
 */
package com.jaldavo.sdk.internal;

public final class PlaceholderB3 {
}
