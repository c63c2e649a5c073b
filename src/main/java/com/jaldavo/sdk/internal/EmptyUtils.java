/*
 * Defines an empty final class with no members to call.
 */
package com.jaldavo.sdk.internal;

public final class EmptyUtils {
}
