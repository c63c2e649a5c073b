/*
 * A layout modifier that handles key-down and key-up events, each returning a Boolean.
 */
package com.jaldavo.sdk.internal

import android.view.KeyEvent

interface KeyEventListener : LayoutModifier {
    fun onKeyDown(event: KeyEvent): Boolean
    fun onKeyUp(event: KeyEvent): Boolean
}
