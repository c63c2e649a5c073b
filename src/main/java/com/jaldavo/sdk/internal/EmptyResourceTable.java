/*
 * Declares an empty public final class with no fields or methods.
 */
package com.jaldavo.sdk.internal;

public final class EmptyResourceTable {
}
