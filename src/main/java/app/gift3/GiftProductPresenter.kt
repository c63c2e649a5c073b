/*
 * Presenter contract adding the play-button action to gift presenters.
 */
package app.gift3

import app.mvp.members.GiftPresenter

interface GiftProductPresenter : GiftPresenter<GiftProductView> {
    fun onPlayClick()
}
