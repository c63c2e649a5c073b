/*
 * Gates input connection creation on a flag guarded by a lock. When the flag is off, the call
 * throws NullPointerException; otherwise it returns null.
 */
package com.jaldavo.sdk.internal

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

internal class ImeInputGate {

    private var lock: Any = Any()
    private var enabled = false

    fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        synchronized(lock) { if (!enabled) throw NullPointerException() }
        return null
    }

    fun isEnabled(): Boolean { return enabled }
}
