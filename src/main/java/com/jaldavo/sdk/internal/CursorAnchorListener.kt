/*
 * Declares a callback for cursor anchor updates, plus an activity flag.
 */
package com.jaldavo.sdk.internal

import android.view.inputmethod.CursorAnchorInfo

@InternalFoundationApi
interface CursorAnchorListener {
    fun onCursorAnchorInfoUpdated(cursorAnchorInfo: CursorAnchorInfo)
    val isActive: Boolean
}
