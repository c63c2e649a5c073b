/*
 * Turns a local-notification intent into a DeeplinkActions plan, or null when there is nowhere to
 * go. fetch chooses a branch from the notification type. The first-puzzle type loads the
 * in-progress puzzle and builds a game step. The four charity types refresh the charity manager
 * and open its screen only while it is active. Every other type falls back to matching the
 * intent's destination string. All collaborators are injected through the constructor, and the
 * handler keeps no state of its own.
 */
package com.jaldavo.sdk.internal

import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.navigation.intent.LocalNotificationIntent

class LocalNotificationHandler(
    private val localNotificationIntent: LocalNotificationIntent,
    private val activity: FragmentLikeActivity,
    private val dbPackagesRepository: PackagesRepository,
    private val gameModelFactory: GameModelFactory,
    private val navigationListener: NavigationListener,
    private val startGameRouter: PlayerRequestCallback,
    private val dailyRouter: DailyRouter,
    private val transactionParamsProvider: PopupNavigator,
    private val charityEventManager: CharityEventManager
) : IntentHandler {

    /**
     * Suspends because two of the branches do repository or manager work; a null result means no
     * navigation happens.
     */
    override suspend fun fetch(): DeeplinkActions? =
        when (localNotificationIntent.data.type) {
            NotificationType.COMPLETE_FIRST_PUZZLE -> handleCompleteFirstPuzzle()
            NotificationType.CHARITY_EVENT_START,
            NotificationType.CHARITY_EVENT_PROGRESS_1,
            NotificationType.CHARITY_EVENT_PROGRESS_2,
            NotificationType.CHARITY_EVENT_PROGRESS_3 -> handleCharityEvent()

            else -> resolveLegacyDestination()
        }

    private suspend fun handleCharityEvent(): DeeplinkActions? {
        // Refreshes first so that getActivationState reflects current data rather than a stale
        // value.
        charityEventManager.refresh()
        val charityEventState = charityEventManager.getActivationState()
        // Any state other than ACTIVE falls through to null, so the notification opens nothing.
        if (charityEventState == CharityEventState.ACTIVE) {
            return DeeplinkActions(
                true,
                null,
                BackStackStep(navigationListener, false),
                FragmentNavigationAction(charityEventState, navigationListener, activity)
            )
        }
        return null
    }

    private suspend fun handleCompleteFirstPuzzle(): DeeplinkActions? {
        val data = dbPackagesRepository.loadPuzzleByTypes() ?: return null
        // Uses the first completeness entry that is in progress, and its difficulty selects the
        // game model; if no entry is in progress, the result is null.
        val completeness = data.progressStore.completeness.find { it.isInProgress } ?: return null
        val difficulty = completeness.difficulty
        val profile = gameModelFactory.createGameModelAsync(data, difficulty)
        return DeeplinkActions(
            true,
            null,
            LeagueStep(profile, false, PromoType.CONTINUE_NOTIFICATION, startGameRouter)
        )
    }

    /**
     * Matches exact destination strings, and any other value gives null.
     */
    private fun resolveLegacyDestination(): DeeplinkActions? = when (localNotificationIntent.data.destination) {
        "365 days" -> {
            DeeplinkActions(
                true,
                null,
                BackStackStep(navigationListener, false),
                DailyPackTask(null, dailyRouter)
            )
        }

        "GoalsFragment" -> {
            DeeplinkActions(
                true,
                null,
                BackStackStep(navigationListener, false),
                DialogNavigationAction(
                    transactionParamsProvider.getGoalsPopup(),
                    navigationListener
                )
            )
        }

        "MyCollection" -> {
            // Only returns to the back stack, using BackStackStep's default second argument
            // instead of false.
            DeeplinkActions(
                true,
                null,
                BackStackStep(navigationListener)
            )
        }

        else -> null
    }
}
