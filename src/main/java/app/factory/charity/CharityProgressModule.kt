/*
 * Builds the charity progress screen's presenter and its navigator.
 * provideCharityEventProgressRouter wraps an AppNavigator in a ProgressNavigatorImpl. That
 * navigator is then passed to provideCharityEventProgressPresenter together with a
 * CharityEventManager.
 */
package app.factory.charity

import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.presentation.progress.CharityEventProgressPresenter
import com.rentania.presentation.progress.CharityEventProgressPresenterImpl
import com.rentania.presentation.progress.ProgressNavigator
import com.rentania.presentation.progress.ProgressNavigatorImpl
import kotlinx.coroutines.CoroutineScope

class CharityProgressModule(private val coroutineScope: CoroutineScope) {

    fun provideCharityEventProgressPresenter(
        charityEventManager: CharityEventManager,
        router: ProgressNavigator
    ): CharityEventProgressPresenter {
        // Every presenter from this module gets the same coroutine scope, the one given to the
        // constructor.
        return CharityEventProgressPresenterImpl(coroutineScope, charityEventManager, router)
    }

    fun provideCharityEventProgressRouter(
        navigationListener: AppNavigator
    ): ProgressNavigator {
        return ProgressNavigatorImpl(navigationListener)
    }
}
