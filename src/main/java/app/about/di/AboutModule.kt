/*
 * Supplies the About screen's router and presenter, building each from collaborators the caller
 * passes in plus a coroutine scope fixed when the module is constructed. The presenter factory
 * takes a router as an argument, so a router has to be obtained before a presenter can be built.
 */
package app.about.di

import app.legal.LegalLinks
import com.rentania.domain.ConfirmationGate
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.utils.analytics.AnalyticsPropertiesProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.about.presentation.AboutPresenter
import com.evrito.feature.about.presentation.AboutPresenterImpl
import com.evrito.feature.about.presentation.AboutRouter
import com.evrito.feature.about.presentation.AboutRouterImpl
import consent.ConsentSynchronizer
import kotlinx.coroutines.CoroutineScope

/**
 * The scope is stored once and handed unchanged to every presenter built here; this class never
 * cancels it.
 */
class AboutModule(private val coroutineScope: CoroutineScope) {

    /**
     * Each call builds a new presenter; nothing is cached, and only the scope is shared between
     * calls.
     */
    fun provideAboutPresenter(
        router: AboutRouter,
        gdprHelper: ConsentSynchronizer,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        settings: GameSettings,
        fileLogger: FileLogger,
        socialHelper: SocialNetwork,
        helpshiftMetadataProviderUseCase: AnalyticsPropertiesProvider,
        termsOfUseManager: ConfirmationGate
    ): AboutPresenter {
        return AboutPresenterImpl(
            coroutineScope,
            router,
            gdprHelper,
            evritoAnalyticsManager,
            settings,
            fileLogger,
            socialHelper,
            helpshiftMetadataProviderUseCase,
            termsOfUseManager
        )
    }

    /**
     * Returns a new router on each call, wired to the given activity, navigator and legal-link
     * handler.
     */
    fun provideAboutRouter(
        policyRouter: LegalLinks,
        activity: MainActivity,
        navigation: AppNavigator
    ): AboutRouter {
        return AboutRouterImpl(policyRouter, activity, navigation)
    }
}
