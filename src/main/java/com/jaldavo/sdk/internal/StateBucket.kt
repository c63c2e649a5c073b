/*
 * Holds an owner handle, a token and a list of fade items.
 */
package com.jaldavo.sdk.internal

private class StateBucket<T> {
  var owner: OwnerHandle? = null
  var token: Any? = Any()
  val entries: MutableList<FadeInFadeOutAnimationItem<T>> = mutableListOf()
}
