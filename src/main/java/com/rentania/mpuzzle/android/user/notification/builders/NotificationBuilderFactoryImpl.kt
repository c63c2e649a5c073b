/*
 * Dispatches a marketing notification type to the builder that produces its template. Each call
 * creates a fresh builder and hands it only the injected dependencies it takes, then immediately
 * awaits its build. Some builder classes serve several types and receive the type itself. The time
 * rank only reaches the NEW_USER_SOLVED builder, and types without a branch raise
 * InvalidNotificationTypeException.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.feature.sollavex.domain.SollaVexController

class NotificationBuilderFactoryImpl(
    private val localNotificationBuilderHelper: LocalNotificationBuilderHelper,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val gameInteractor: GameInteractor,
    private val charityEventManager: CharityEventManager,
    private val sollaVexManager: SollaVexController,
    private val notificationSettings: LocalNotificationSettings
) : NotificationBuilderFactory {

    /**
     * Returns the built template rather than the builder, so callers suspend through the chosen
     * builder's build, and any exception it throws propagates unchanged.
     */
    override suspend fun build(
        type: MarketingNotificationType,
        timeRank: TimeRank
    ): LocalNotificationTemplate {
        return when (type) {
            MarketingNotificationType.BACK_ACTIVE_USER -> {
                BackActiveUserNotificationBuilder(
                    notificationSettings = notificationSettings,
                    gameInteractor = gameInteractor
                )
            }
            MarketingNotificationType.COMPLETE_FIRST_PUZZLE -> {
                CompleteFirstPuzzleNotificationBuilder(dbPackagesRepository = dbPackagesRepository)
            }
            // This is the only branch that uses timeRank; the one injected
            // LocalNotificationBuilderHelper goes with it, so that helper instance and its Random
            // are reused across calls.
            MarketingNotificationType.NEW_USER_SOLVED -> {
                NewUserSolvedNotificationBuilder(
                    timeRank = timeRank,
                    localNotificationBuilderHelper = localNotificationBuilderHelper,
                    gameInteractor = gameInteractor
                )
            }
            MarketingNotificationType.NEW_MISSION_IS_ACTIVATED -> {
                NewMissionActivatedNotificationBuilder()
            }
            MarketingNotificationType.NEW_DAILY_PUZZLE_ACTIVATED -> {
                NewDailyPuzzleActivatedNotificationBuilder(packageRepository = dbPackagesRepository)
            }
            MarketingNotificationType.BACK_CHURN_USER -> {
                BackChurnUserNotificationBuilder(
                    notificationSettings = notificationSettings,
                    gameInteractor = gameInteractor
                )
            }
            MarketingNotificationType.SUPER_DISCOUNT_OFFER_ACTIVE -> {
                SuperDiscountOfferNotificationBuilder(dbPackagesRepository = dbPackagesRepository)
            }
            MarketingNotificationType.TOURNAMENT_RESULT -> {
                TournamentResultNotificationBuilder()
            }
            MarketingNotificationType.TOURNAMENT_FINISH -> {
                TournamentFinishNotificationBuilder()
            }
            // The four Christmas advent types map to one builder class, which receives the type as
            // its only input.
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1,
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2,
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_1,
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_2 -> {
                ChristmasAdventNotificationBuilder(notificationType = type)
            }
            // The charity event start type and the three progress types share one builder class,
            // which is given the type and the charity event manager.
            MarketingNotificationType.CHARITY_EVENT_START,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_1,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_2,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_3 -> {
                CharityEventNotificationBuilder(notificationType = type, charityEventManager = charityEventManager)
            }
            // DECOR_EVENT is served by a builder constructed on the injected SollaVexController.
            MarketingNotificationType.DECOR_EVENT -> {
                SollaVexNotificationBuilder(sollaVexManager = sollaVexManager)
            }
            // EVERY_AFTERNOON and EVERY_EVENING both take settings and game interactor
            // positionally, in that order, which matches the evening builder's constructor.
            MarketingNotificationType.EVERY_AFTERNOON -> {
                EveryAfternoonNotificationBuilder(notificationSettings, gameInteractor)
            }
            MarketingNotificationType.EVERY_EVENING -> {
                EveryEveningNotificationBuilder(notificationSettings, gameInteractor)
            }
            else -> {
                // Any type not listed above ends here. The exception is thrown before any builder
                // exists, so nothing is built.
                throw InvalidNotificationTypeException()
            }
        }.build()
    }
}
