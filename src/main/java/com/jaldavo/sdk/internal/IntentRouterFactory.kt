/*
 * Builds the handler for an incoming navigation intent: create() matches the intent's concrete
 * type and constructs a new DataFetcher, passing the intent itself plus only the collaborators
 * that handler needs from the ones given to the constructor. Each call returns a fresh handler;
 * the factory itself keeps no state beyond those references.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.intent.LocalNotificationIntent

/**
 * The constructor holds shared dependencies for every handler kind; several, such as
 * dbPackagesRepository, navigationListener and activity, are passed to more than one handler.
 */
class IntentRouterFactory(
    private val dbPackagesRepository: PuzzleRepository3,
    private val tutorialInteractor: TutorialInteractor,
    private val gameModelFactory: GameModelFactory,
    private val activity: FragmentLikeActivity,
    private val evritoApiManager: BackendApiManager,
    private val navigationListener: ScreenNavigator2,
    private val startGameRouter: PlayerRequestCallback,
    private val charitySubscriptionManager: CharitySubscriptionManager,
    private val collectEventManager: GameBoostController,
    private val recipeEventManager: RecipeEventManager,
    private val tournamentManager: Tournament,
    private val dailyRouter: DailyRouter,
    private val flowManager: EventRepository,
    private val transactionParamsProvider: PopupNavigator,
    private val circleFlowManager: FlowSource4,
    private val adInteractor: PuzzleAvailabilityChecker2,
    private val blackFridayManager: BlackFridayManager,
    private val charityEventManager: SessionRepository,
    private val qualaVanManager: QualaVanManager
) : IntentFactory {

    /**
     * Only constructs the handler; nothing in this method runs it or touches the dependencies
     * beyond passing them on.
     */
    override fun create(
        intentType: NonInstantiableBase
    ): DataFetcher {
        // The when is used as an expression with no else branch, so it compiles only if these five
        // cases cover every subtype of NonInstantiableBase; adding a subtype requires a new branch
        // here.
        return when (intentType) {
            is PickImageIntent -> PickImageHandler(
                intentType,
                dbPackagesRepository,
                navigationListener,
                transactionParamsProvider
            )

            is DeepLink -> DeepLinkHandler2(
                intentType,
                tutorialInteractor,
                activity,
                navigationListener,
                evritoApiManager,
                collectEventManager,
                recipeEventManager,
                tournamentManager,
                dailyRouter,
                flowManager,
                dbPackagesRepository,
                startGameRouter,
                charitySubscriptionManager,
                gameModelFactory,
                circleFlowManager,
                adInteractor,
                blackFridayManager,
                charityEventManager,
                qualaVanManager
            )

            is ServerNotificationIntent -> ServerNotificationResolver(
                intentType,
                activity,
                navigationListener
            )

            is LocalNotificationIntent -> LocalNotificationHandler(
                intentType,
                activity,
                dbPackagesRepository,
                gameModelFactory,
                navigationListener,
                startGameRouter,
                dailyRouter,
                transactionParamsProvider,
                charityEventManager
            )

            is PackageNotificationIntent -> PackageNotificationHandler(
                intentType,
                dbPackagesRepository,
                navigationListener
            )
        }
    }
}
