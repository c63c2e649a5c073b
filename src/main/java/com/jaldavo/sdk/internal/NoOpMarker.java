/*
 * Declares an empty final class that carries no state or behavior.
 */
package com.jaldavo.sdk.internal;

public final class NoOpMarker {
}
