/*
 * Creates the save progress presenter around a coroutine scope supplied once when the module is
 * created.
 */
package app.saveprogress

import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.presentation.saveprogress.SaveProgressPresenter
import com.rentania.presentation.saveprogress.SaveProgressPresenterImpl
import com.rentania.utils.analytics.EvritoAnalyticsManager
import app.auth.AuthProvider
import kotlinx.coroutines.CoroutineScope

class SaveProgressModule(val coroutineScope: CoroutineScope) {

    fun providePresenter(
        socialHelper: SocialNetwork,
        registerEmailRepository: RegisterEmailRepository,
        googleGames: AuthProvider,
        navigation: AppNavigator,
        evritoAnalyticsManager: EvritoAnalyticsManager
    ): SaveProgressPresenter {
        // Every call builds a new presenter that shares the module's scope; the arguments are
        // positional, so their order must follow the presenter's constructor.
        return SaveProgressPresenterImpl(
            coroutineScope,
            socialHelper,
            registerEmailRepository,
            googleGames,
            navigation,
            evritoAnalyticsManager
        )
    }
}
