/*
 * Declares three callbacks that implementers receive: show, hide and reset.
 */
package com.jaldavo.sdk.internal

interface LifecycleListener {
  fun onShow()
  fun onHide()
  fun onReset()
}
