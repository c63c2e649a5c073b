/*
 * Declares an empty final class; it holds no state or behaviour.
 */
package com.jaldavo.sdk.internal;

public final class InternalPlaceholder2 {
}
