/*
 * Tab contract: root view, name label, and right-divider visibility toggle.
 */
package app.ui.tabs

import android.view.View
import android.widget.TextView

interface TabItemView {
    val view: View
    val tabName: TextView

    fun setVisibleRightDivider(isVisible: Boolean)
}
