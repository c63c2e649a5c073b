/*
 * Callback given the previous and current focus objects; either may be null.
 */
package com.jaldavo.sdk.internal

fun interface FocusChangeListener {

    fun onFocusChanged(previous: androidx.compose.ui.focus.j?, current: androidx.compose.ui.focus.j?)
}
