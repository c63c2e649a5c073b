/*
 * Loads a single-image puzzle for the action's item and opens it from the showcase. Whether the
 * item is owned decides what analytics data goes with the load. If the load returns null, the
 * no-connection screen is shown only when there is no internet connection; otherwise nothing
 * happens.
 */
package com.jaldavo.sdk.internal

class ShowcaseSinglePuzzleContinuation(
  private val navigationAction: NavigationAction.SinglePuzzle,
  private val presenter: ShowcasePresenter,
) {

  suspend fun run() {
    val item = navigationAction.item
    // Owned items are reported as RESTORED, with the action's block id when present. Unowned items
    // pass null.
    val downloadAnalyticsData = if (presenter.dataController.isPuzzleOwned(item.id)) {
      SingleImageDownloadAnalyticsData(
        reason = RewardReason.RESTORED,
        blockId = navigationAction.actionAnalyticsParams?.blockId
      )
    } else {
      null
    }

    val puzzle = presenter.loadSingleImagePuzzle.loadPuzzle(
      url = item.previewUrl,
      packId = item.id.toString(),
      downloadAnalyticsData = downloadAnalyticsData
    )

    if (puzzle == null) {
      if (!ConnectivityUtils.hasInternetConnection()) {
        presenter.showcaseRouter.showNoConnection()
      }
    } else {
      presenter.showcaseRouter.openPuzzle(
        puzzle = puzzle,
        availability = presenter.adInteractor.checkAvailability(puzzle),
        isAdsInterstitial = presenter.adInteractor.isAvailable(puzzle),
        entryScreen = EntryScreen.Showcase
      )
    }
  }
}
