/*
 * Inline wrapper around an Android KeyEvent with a labelled toString.
 */
package ui.input.key

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
        override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
