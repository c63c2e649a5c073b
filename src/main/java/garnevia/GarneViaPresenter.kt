/*
 * Presenter contract that adds the thank-button action to the gift presenter.
 */
package garnevia

import app.mvp.members.GiftPresenter

interface GarneViaPresenter: GiftPresenter<GarneViaView> {
    fun onThankClicked()
}
