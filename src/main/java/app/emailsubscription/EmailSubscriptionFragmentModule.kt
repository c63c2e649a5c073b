/*
 * Dagger module that builds the email subscription presenter and router for one dialog. It takes a
 * coroutine scope and a child FragmentManager at construction, so the caller must create a new
 * module for each fragment. The presenter receives that scope and a router, which Dagger resolves
 * through the router provider in this same module. Neither provider is scoped, so each injection
 * gets new instances.
 */
package app.emailsubscription

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.analytics.EvritoAnalyticsManager
import dagger.Module
import dagger.Provides
import emailsubscription.domain.EmailSubscriptionInteractor
import app.emailsubscription2.EmailSubscriptionPresenter
import app.emailsubscription2.EmailSubscriptionPresenter2
import app.emailsubscription2.EmailSubscriptionRouter
import app.emailsubscription2.EmailSubscriptionRouterImpl
import kotlinx.coroutines.CoroutineScope

@Module
class EmailSubscriptionFragmentModule(
    private val coroutineScope: CoroutineScope,
    private val childFragmentManager: FragmentManager
) {

    @Provides
    fun provideEmailSubscriptionPresenter(
        emailSubscriptionManager: EmailSubscriptionInteractor,
        emailSubscriptionRouter: EmailSubscriptionRouter,
        evritoAnalyticsManager: EvritoAnalyticsManager
    ): EmailSubscriptionPresenter {
        return EmailSubscriptionPresenter2(coroutineScope, emailSubscriptionManager, emailSubscriptionRouter, evritoAnalyticsManager)
    }

    @Provides
    fun provideEmailSubscriptionRouter(navigationListener: AppNavigator): EmailSubscriptionRouter {
        return EmailSubscriptionRouterImpl(navigationListener, childFragmentManager)
    }
}
