/*
 * Closed set of three singleton interaction kinds: hover, press and focus.
 */
package com.jaldavo.sdk.internal

sealed interface Interaction {
  object Hover : Interaction
  object Press : Interaction
  object Focus : Interaction
}
