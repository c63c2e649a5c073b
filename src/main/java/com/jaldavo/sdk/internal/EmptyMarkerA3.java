/*
 * An empty final class: no fields, methods or constructors declared.
 */
package com.jaldavo.sdk.internal;

public final class EmptyMarkerA3 {
}
