/*
 * An empty final class: no fields, no methods, only the type itself.
 */
package com.jaldavo.sdk.internal;

public final class BlankMarker {

}
