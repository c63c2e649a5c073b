/*
 * Builds the navigator and presenter for the double-card dialog, binding them to the fragment and
 * coroutine scope given at construction. The presenter method takes a DailyDialogView2, the type
 * the router method returns, so the router is built first and then fed into the presenter. Each
 * call creates a new instance; nothing is cached here.
 */
package app.di.dailydouble

import androidx.fragment.app.Fragment
import app.daily.navigation.ExtraCardInteractor
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DailyDialogNavigator
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DailyDialogView
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DailyDialogView2
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DailyDoubleCardPresenterImpl
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.maintenance.MaintenanceManager
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the scope and fragment shared by the objects this module creates, so one module instance
 * serves exactly one dialog fragment.
 */
class DailyDoubleCardModule(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment
) {

    fun provideDailyDoubleCardRouter(
        navigationListener: AppNavigator,
        coinsRouter: NotEnoughCoinsView
    ): DailyDialogView2 {
        // Only the navigator receives the fragment; the presenter gets the coroutine scope instead
        // and reaches navigation through this router.
        return DailyDialogNavigator(fragment, navigationListener, coinsRouter)
    }

    fun provideDailyDoubleCardPresenter(
        router: DailyDialogView2,
        extraCardInteractor: ExtraCardInteractor,
        adSettings: AdSettings,
        dbPackagesRepository: SocialPuzzleStore,
        adInteractor: AdPolicy,
        subscribeManager: SubscribeManager,
        maintenanceManager: MaintenanceManager,
    ): DailyDialogView {
        // Named arguments map dbPackagesRepository onto packagesRepository, and the coroutine
        // scope comes from the module rather than from the caller's parameters.
        return DailyDoubleCardPresenterImpl(
            coroutineScope = coroutineScope,
            router = router,
            extraCardInteractor = extraCardInteractor,
            adSettings = adSettings,
            packagesRepository = dbPackagesRepository,
            adInteractor = adInteractor,
            subscribeManager = subscribeManager,
            maintenanceManager = maintenanceManager
        )
    }
}
