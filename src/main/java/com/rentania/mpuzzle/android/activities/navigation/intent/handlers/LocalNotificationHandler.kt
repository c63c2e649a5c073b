/*
 * Turns a tapped local notification into navigation. handle picks a branch by the notification's
 * marketing type, and each branch either builds an IntentHandlerConfig with isFromPush true or
 * returns null. Charity types depend on the charity manager's state, the first-puzzle type depends
 * on stored puzzle progress, and every other type depends on the notification's pageToOpen string.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.handlers

import app.navigation.actions.CharityEventNavigation
import app.navigation.actions.DailyNavigation
import app.navigation.actions.DialogNavigation
import app.navigation.actions.MovePackageSelectorCommand
import app.navigation.actions.StartGameNavigation
import com.rentania.domain.CharityEventManager
import com.rentania.domain.CharityState
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.intent.LocalNotificationIntent
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.database.SocialPuzzleStore
import app.daily.navigation.DailyRouter

class LocalNotificationHandler(
    private val localNotificationIntent: LocalNotificationIntent,
    private val activity: FragmentLikeActivity,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val gameModelFactory: GameModelFactory,
    private val navigationListener: AppNavigator,
    private val startGameRouter: GameStarter,
    private val dailyRouter: DailyRouter,
    private val transactionParamsProvider: DialogNavigator,
    private val charityEventManager: CharityEventManager
) : IntentHandler {
    /**
     * The four charity types share one branch. Any type not listed falls to handleOpenPage, so a
     * type without its own branch is routed only by its page string.
     */
    override suspend fun handle(): IntentHandlerConfig? {
        return when (localNotificationIntent.localNotification.type) {
            MarketingNotificationType.COMPLETE_FIRST_PUZZLE ->
                handleCompleteFirstPuzzle()
            MarketingNotificationType.CHARITY_EVENT_START,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_1,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_2,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_3 ->
                handleCharityEvent()
            else -> handleOpenPage()
        }
    }

    private suspend fun handleCharityEvent(): IntentHandlerConfig? {
        // checkState is awaited before getState is read, so the compared state is the one after
        // that check. Only ACTIVE builds a config, with false as the selector command's second
        // argument; any other state returns null.
        charityEventManager.checkState()
        val state = charityEventManager.getState()
        if (state == CharityState.ACTIVE) {
            return IntentHandlerConfig(
                isFromPush = true, null,
                MovePackageSelectorCommand(navigationListener, false),
                CharityEventNavigation(state, navigationListener, activity)
            )
        }
        return null
    }

    private suspend fun handleCompleteFirstPuzzle(): IntentHandlerConfig? {
        val pack = dbPackagesRepository.getRandomUnsolvedPuzzleInProgressAsync(emptyArray())
        if (pack != null) {
            // The first completeness entry whose isInProgress is true gives the difficulty. For
            // entries [not in progress, in progress, in progress], the second entry is used. If no
            // entry is in progress, null is returned even though a pack was found.
            val diff =
                pack.completeness.completeness.firstOrNull { c -> c.isInProgress } ?: return null
            val gameModel = gameModelFactory.createGameModelAsync(pack, diff.difficulty)
            // No package-selector command is listed here, only the game start, which is tagged
            // PromoType.CONTINUE_NOTIFICATION.
            return IntentHandlerConfig(
                isFromPush = true, null,
                StartGameNavigation(
                    gameModel,
                    isAfterRewardVideo = false,
                    PromoType.CONTINUE_NOTIFICATION,
                    startGameRouter
                )
            )
        }
        return null
    }

    private fun handleOpenPage(): IntentHandlerConfig? {
        // A missing pageToOpen returns null. Matching below is exact and case-sensitive, so
        // "goalsfragment" or any unlisted string also yields null.
        val openPage = localNotificationIntent.localNotification.pageToOpen ?: return null
        // MyCollection gives only the selector command with its second argument left at the
        // default. Goals and "365 days" pass false for it and add a dialog or daily command.
        return when (openPage) {
            "GoalsFragment" -> {
                val params = transactionParamsProvider.getGoalsPopup()
                IntentHandlerConfig(
                    isFromPush = true, null,
                    MovePackageSelectorCommand(navigationListener, false),
                    DialogNavigation(params, navigationListener)
                )
            }
            "365 days" -> IntentHandlerConfig(
                isFromPush = true, null,
                MovePackageSelectorCommand(navigationListener, false),
                DailyNavigation(null, dailyRouter = dailyRouter)
            )
            "MyCollection" -> IntentHandlerConfig(
                isFromPush = true, null,
                MovePackageSelectorCommand(navigationListener = navigationListener)
            )
            else -> null
        }
    }
}
