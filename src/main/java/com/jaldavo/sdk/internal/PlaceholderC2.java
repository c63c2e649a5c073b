/*
 * Declares an empty class, not final, that has no members.
 */
package com.jaldavo.sdk.internal;

public class PlaceholderC2 {
}
