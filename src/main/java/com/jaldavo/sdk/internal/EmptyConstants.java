/*
 * Declares a final class with no members at all.
 */
package com.jaldavo.sdk.internal;

public final class EmptyConstants {
}
