/*
 * Extension properties that read the key code, action, character and modifier states from the
 * wrapped KeyEvent, turning the code and action into Key and KeyType values.
 */
package ui.input.key

import android.view.KeyEvent

/**
 * The Key(Int) factory puts the code in the upper 32 bits, so keyCode 29 becomes 29 shl 32.
 */
val KeyEventWrapper.key: Key get() = Key(nativeKeyEvent.keyCode)

    val KeyEventWrapper.type: KeyType
        get() = when (nativeKeyEvent.action) {
            KeyEvent.ACTION_DOWN -> KeyType.KeyDown
            KeyEvent.ACTION_UP -> KeyType.KeyUp
            else -> KeyType.Unknown
        }

    val KeyEventWrapper.utf16CodePoint: Int
        get() = nativeKeyEvent.unicodeChar

    val KeyEventWrapper.isCtrlPressed: Boolean get() = nativeKeyEvent.isCtrlPressed

    val KeyEventWrapper.isMetaPressed: Boolean get() = nativeKeyEvent.isMetaPressed

    val KeyEventWrapper.isAltPressed: Boolean get() = nativeKeyEvent.isAltPressed

    val KeyEventWrapper.isShiftPressed: Boolean get() = nativeKeyEvent.isShiftPressed
