/*
 * Holds the values that belong to one BelviBex dialog and combines them with shared collaborators
 * passed in as parameters to build that dialog's navigator and presenter. provideBelviBexPresenter
 * takes a BelviBexNavigator, which is what provideBelviBexDialogRouter returns, so the router has
 * to be built first when both come from this module.
 */
package app.di.belvibex

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexListener
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexState
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexScreenView
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import app.device.DeviceInfo
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope

/**
 * Constructor values are private and fixed for the module's whole life. Every object built from
 * one module instance therefore shares the same scope, state, listener and fragment.
 */
class BelviBexModule(
    private val coroutineScope: CoroutineScope,
    private val puzzleId: Long,
    private val isSharingEnabled: Boolean,
    private val state: BelviBexState,
    private val nextPuzzles: List<BelviBexItem>,
    private val belviBexListener: BelviBexListener,
    private val fragment: Fragment
) {

    /**
     * Builds a new BelviBexNavigatorImpl on each call. The fragment it receives is the module's
     * own fragment, not one passed in with the call.
     */
    fun provideBelviBexDialogRouter(
        navigationListener: AppNavigator,
        startGameRouter: GameStarter
    ): BelviBexNavigator {
        return BelviBexNavigatorImpl(navigationListener, startGameRouter, fragment)
    }

    /**
     * Returns the presenter typed as BelviBexScreenView. Six of the module's seven values fill the
     * first parameters; fragment is left out. The router and the caller's eight collaborators
     * follow them.
     */
    fun provideBelviBexPresenter(
        belviBexDialogRouter: BelviBexNavigator,
        packagesRepository: SocialPuzzleStore,
        adInteractor: AdPolicy,
        analyticsManager: EvritoAnalyticsManager,
        feedPuzzleHelper: FeedPuzzleHelper,
        offersManager: OffersManager,
        loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
        gameModelFactory: GameModelFactory,
        deviceHelper: DeviceInfo
    ): BelviBexScreenView {
        // Arguments are positional, so their order must match the BelviBexDialogPresenterImpl
        // constructor parameter by parameter. nextPuzzles goes in as the same list instance the
        // module holds.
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
