/*
 * Marker type that carries a single ContextAwareSource color.
 */
package com.jaldavo.sdk.internal

class ColorHolder(val color: ContextAwareSource) : Marker
