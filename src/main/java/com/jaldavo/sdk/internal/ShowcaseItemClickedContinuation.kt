/*
 * Opens the puzzle carried by a NorsaTia action from the showcase, using the ad interactor for
 * availability and interstitial status.
 */
package com.jaldavo.sdk.internal


class ShowcaseItemClickedContinuation(
  private val navigationAction: NavigationAction,
  private val presenter: ShowcasePresenter,
) {

  suspend fun run() {
    // Throws ClassCastException for any other action; after this line navigationAction is
    // smart-cast, so norsaTia can be read.
    navigationAction as NavigationAction.NorsaTia
    presenter.showcaseRouter.openPuzzle(
      puzzle = navigationAction.norsaTia,
      availability = presenter.adInteractor.checkAvailability(navigationAction.norsaTia),
      isAdsInterstitial = presenter.adInteractor.isAvailable(navigationAction.norsaTia),
      entryScreen = EntryScreen.Showcase,
    )
  }
}
