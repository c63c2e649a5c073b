/*
 * Builds the referral popup's presenter, router and coin counter. The presenter needs a router,
 * which provideReferralRouter wraps around the app navigator. The only state the module holds is
 * the coroutine scope, which it hands to the presenter.
 */
package app.referral.factory

import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.CoinsPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralPopupPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralPopupPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralRouterImpl
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import kotlinx.coroutines.CoroutineScope

class ReferralDialogModule(val coroutineScope: CoroutineScope) {

    fun provideReferralInvitePresenter(
        router: ReferralRouter,
        manager: ReferralManager,
    ): ReferralPopupPresenter {
        // The dialog's coroutine scope is passed as the presenter's scope.
        return ReferralPopupPresenterImpl(
            coroutineScope = coroutineScope,
            router = router, manager = manager
        )
    }

    fun provideReferralRouter(
        navigationListener: AppNavigator
    ): ReferralRouter {
        // The router only wraps the navigator, and the presenter reaches navigation through it.
        return ReferralRouterImpl(navigationListener)
    }

    /**
     * The coin count is read once, when the counter is created, and passed in as its total.
     */
    fun provideTopBarHelper(activity: MainActivity, coinsManager: CoinsManager): CoinsCounter {
        return CoinsPresenter(activity, coinsManager.coinsCount)
    }
}
