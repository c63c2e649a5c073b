/*
 * Declares nothing: no fields, no methods, no explicit constructor at all.
 */
package com.jaldavo.sdk.internal;

public final class EmptyMarker {
}
