/*
 * Contract for a profile tab: its root view, its name label and a right divider toggle.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.widget.TextView

internal interface ProfileTabView {
    fun setVisibleRightDivider(isVisible: Boolean)

    val view: View

    val tabName: TextView

}
