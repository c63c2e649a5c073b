/*
 * Callbacks the presenter uses to update this gift dialog's UI.
 */
package app.lanvefen

import app.localization.PackageInfo2
import app.mvp.members.GiftView

interface LanveFenView : GiftView {
    fun init(monthPackage: PackageInfo2)
    fun setLoading(isLoading: Boolean)
    fun showError()
    fun accept()
}
