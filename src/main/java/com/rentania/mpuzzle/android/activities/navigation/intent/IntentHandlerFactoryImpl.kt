/*
 * Builds the IntentHandler for an already classified IntentType. The factory holds the activity
 * and its collaborators and hands each handler the typed intent plus only the dependencies that
 * handler takes. A new handler is created on every call, and every handler receives
 * navigationListener. DeepLinkHandler takes the widest set, including the event, tournament,
 * daily, flow and ad managers. transactionParamsProvider goes only to the image and
 * local-notification handlers, and dbPackagesRepository goes to all handlers except the
 * server-notification one.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import app.daily.navigation.DailyRouter
import com.rentania.domain.CharityEventManager
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.ApiSessionManager
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.DeepLinkHandler
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.LocalNotificationHandler
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.PackageNotificationHandler
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.PickImageHandler
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.ServerNotificationHandler
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.IntentHandler
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.android.circle.CircleFlowManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.configflow.ConfigFlowRepository
import com.evrito.feature.qualavan.domain.QualaVanManager

/**
 * Apart from these constructor-supplied collaborators the factory keeps no state of its own.
 * Repeated calls therefore differ only in the intent passed in.
 */
class IntentHandlerFactoryImpl(
    private val dbPackagesRepository: SocialPuzzleStore,
    private val tutorialInteractor: TutorialInteractor,
    private val gameModelFactory: GameModelFactory,
    private val activity: FragmentLikeActivity,
    private val evritoApiManager: ApiSessionManager,
    private val navigationListener: AppNavigator,
    private val startGameRouter: GameStarter,
    private val charitySubscriptionManager: StartupManager,
    private val collectEventManager: CollectEventManager,
    private val recipeEventManager: RecipeEventService,
    private val tournamentManager: TournamentManager,
    private val dailyRouter: DailyRouter,
    private val flowManager: ConfigFlowRepository,
    private val transactionParamsProvider: DialogNavigator,
    private val circleFlowManager: CircleFlowManager,
    private val adInteractor: AdPolicy,
    private val blackFridayManager: BlackFridayManager,
    private val charityEventManager: CharityEventManager,
    private val qualaVanManager: QualaVanManager,
) : IntentHandlerFactory {

    /**
     * Returns an unstarted handler bound to the given intent. Nothing happens until
     * IntentNavigationHandlerImpl calls handle on it.
     */
    override fun getIntentHandler(intentType: IntentType): IntentHandler {
        return when (intentType) {
            is PickImageIntent -> PickImageHandler(intentType, dbPackagesRepository, navigationListener, transactionParamsProvider)
            is DeepLinkIntent -> DeepLinkHandler(intentType, tutorialInteractor, activity, navigationListener, evritoApiManager, collectEventManager, recipeEventManager, tournamentManager, dailyRouter, flowManager, dbPackagesRepository, startGameRouter, charitySubscriptionManager, gameModelFactory, circleFlowManager, adInteractor, blackFridayManager, charityEventManager, qualaVanManager)
            is ServerNotificationIntent -> ServerNotificationHandler(intentType, activity, navigationListener)
            is LocalNotificationIntent -> LocalNotificationHandler(intentType, activity, dbPackagesRepository, gameModelFactory, navigationListener, startGameRouter, dailyRouter, transactionParamsProvider, charityEventManager)
            is PackageNotificationIntent -> PackageNotificationHandler(intentType, dbPackagesRepository, navigationListener)
        }
    }
}
