/*
 * Declares an empty final class with no members of its own.
 */
package com.jaldavo.sdk.internal;

public final class NoOpMarker2 {
}
