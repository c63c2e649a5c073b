package app.welcome

import android.content.Context
import app.auth.AuthProvider
import app.legal.LegalLinks
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.domain.ConfirmationGate
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.welcome.ContextMotivationProvider
import com.rentania.mpuzzle.android.game.fragments.welcome.FragmentWelcomeRouter
import com.rentania.mpuzzle.android.game.fragments.welcome.MotivationProvider
import com.rentania.mpuzzle.android.game.fragments.welcome.RewardItemState
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenter
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouter
import com.rentania.mpuzzle.android.providers.AdvertisingProvider
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.EvritoAnalyticsManager
import consent.ConsentVisibilityProvider
import kotlinx.coroutines.CoroutineScope

/**
 * The welcome screen's module: the fragment passes its scope and itself; the router, the
 * motivations and the presenter (RewardItemState, the welcome presenter) are built from them and
 * from what the graph provides.
 */
class WelcomeComponentArgs(
    private val coroutineScope: CoroutineScope,
    private val fragment: WelcomeFragment,
) {
    fun provideWelcomeRouter(navigation: AppNavigator, activity: MainActivity): WelcomeRouter =
        FragmentWelcomeRouter(fragment, navigation, activity)

    fun provideMotivationsProvider(context: Context): MotivationProvider = ContextMotivationProvider(context)

    fun provideWelcomePresenter(
        view: WelcomeRouter,
        data: LegalLinks,
        recentImages: RecentImagesInteractor,
        analytics: EvritoAnalyticsManager,
        constants: GameSettings,
        socialHelper: SocialNetwork,
        resources: AuthProvider,
        registerEmail: RegisterEmailRepository,
        userBehaviour: BehaviourConfig,
        domain: ConfirmationGate,
        motivations: MotivationProvider,
        constantsSecond: AsyncSettings,
        tracker: ConsentVisibilityProvider,
        providers: AdvertisingProvider,
    ): WelcomePresenter =
        RewardItemState(
            coroutineScope,
            view,
            data,
            recentImages,
            analytics,
            constants,
            socialHelper,
            resources,
            registerEmail,
            userBehaviour,
            domain,
            motivations,
            constantsSecond,
            tracker,
            providers,
        )
}
