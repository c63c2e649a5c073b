/*
 * Passes the view's input-connection requests to the current ImeInputGate session held in
 * sessionRef. With no session, createInputConnection returns null and isInputConnectionActive
 * returns false. The class also acts as the given coroutine scope through delegation.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import kotlinx.coroutines.CoroutineScope

internal class TextInputAdapter(
  private val view: View,
  private val textInputService: TextInputService,
  coroutineScope: CoroutineScope
) : CoroutineScope by coroutineScope {

  private val sessionRef = newSessionReference<ImeInputGate>()

  fun createInputConnection(outAttrs: EditorInfo): InputConnection? =
    currentSession(sessionRef)?.onCreateInputConnection(outAttrs)

  fun isInputConnectionActive(): Boolean {
    val session = currentSession(sessionRef) ?: return false
    return session.isEnabled
  }
}
