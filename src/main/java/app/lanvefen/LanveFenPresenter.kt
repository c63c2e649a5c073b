/*
 * Gift presenter for this dialog, adding the view-button action.
 */
package app.lanvefen

import app.mvp.members.GiftPresenter

interface LanveFenPresenter : GiftPresenter<LanveFenView> {
    fun handleView()
}
