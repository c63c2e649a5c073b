package com.jaldavo.sdk.internal

import android.view.KeyEvent

/** An event handler for key events. */
internal interface KeyEventListener2 : EventHandler4 {
    fun onKeyDown(event: KeyEvent): Boolean

    fun onKeyUp(event: KeyEvent): Boolean
}
