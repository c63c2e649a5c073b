/*
 * Wraps an Android KeyEvent in an inline value class, giving it a distinct type.
 */
package com.jaldavo.sdk.internal

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent)
