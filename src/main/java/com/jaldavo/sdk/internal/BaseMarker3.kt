/*
 * Empty sealed root; its direct subclasses must share this package and module.
 */
package com.jaldavo.sdk.internal

internal sealed class BaseMarker3
