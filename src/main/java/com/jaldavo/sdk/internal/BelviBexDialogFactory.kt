/*
 * Holds the per-dialog values passed at construction and builds two collaborators of the dialog
 * from them: a router and a presenter. createBelviBexDialogRouter wraps the given navigation
 * listener and start-game router, together with the held fragment, in a BelviBexNavigator.
 * createPresenter passes the held values, plus the router and service objects handed to it, to
 * BelviBexDialogPresenterImpl. createPresenter takes a BelviBexRouter, which is the type
 * createBelviBexDialogRouter returns. Each call builds a new instance and nothing is cached.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexListener
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexState
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexScreenView
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogPresenterImpl

class BelviBexDialogFactory(
    private val coroutineScope: CoroutineScope,
    private val puzzleId: Long,
    private val isSharingEnabled: Boolean,
    private val state: BelviBexState,
    private val nextPuzzles: List<BelviBexItem>,
    private val belviBexListener: BelviBexListener,
    private val fragment: Fragment
) {

    /**
     * Returns a fresh navigator on every call, always bound to the fragment given to the factory.
     */
    fun createBelviBexDialogRouter(
        navigationListener: NavigationListener,
        startGameRouter: Environment2
    ): BelviBexRouter {
        return BelviBexNavigator(
            navigationListener,
            startGameRouter,
            fragment
        )
    }

    fun createPresenter(
        belviBexDialogRouter: BelviBexRouter,
        packagesRepository: PackagesRepository,
        adInteractor: AdPolicy,
        analyticsManager: AnalyticsManager,
        feedPuzzleHelper: FeedPuzzleHelper,
        offersManager: OffersManager,
        loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
        gameModelFactory: GameModelFactory,
        deviceHelper: DeviceHelper
    ): BelviBexScreenView {
        // Argument order must follow the presenter constructor: held values first, then the
        // router, then the services.
        return BelviBexDialogPresenterImpl(
            coroutineScope,
            puzzleId,
            isSharingEnabled,
            state,
            nextPuzzles,
            belviBexListener,
            belviBexDialogRouter,
            packagesRepository,
            adInteractor,
            analyticsManager,
            feedPuzzleHelper,
            offersManager,
            loadSingleImagePuzzle,
            gameModelFactory,
            deviceHelper
        )
    }
}
