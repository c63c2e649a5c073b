/*
 * Empty class without members; instances carry no state and do nothing.
 */
package com.jaldavo.sdk.internal;

public final class ReservedPlaceholderTwo {
}
