/*
 * Builds the scheduling rule for a marketing notification type. A caller passes a type to
 * createRule and gets back a newly constructed rule, or null when the type has no branch. Each
 * rule receives only the stores and managers it reads. Some dependencies are shared:
 * dbPackagesRepository goes to three rules and tournament to two.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.CharityEventRule
import com.rentania.mpuzzle.android.tournament.TournamentManager

class NotificationTriggerFactory(
    private val notificationSettings: NotificationScheduleStore,
    private val offersSystemNotificationDataProvider: DiscountOfferHost,
    private val dataController: ShopRepository,
    private val dbPackagesRepository: PuzzleRepository3,
    private val missionsManager: MissionManager,
    private val appSettings: GameSettings,
    private val christmasAdventManager: Auth,
    private val tournament: TournamentManager,
    private val charityEventManager: SessionRepository,
    private val sollaVexManager: GameStorage
) : RuleFactory {

    /**
     * Every call constructs a new rule object, so callers never share a rule instance through this
     * factory; a type without a branch falls to else and yields null.
     */
    override fun createRule(type: NotificationType): ActiveUserRule? {
        return when (type) {
            NotificationType.SUPER_DISCOUNT_OFFER_ACTIVE -> OffersNotificationScheduler(
                offersSystemNotificationDataProvider
            )

            NotificationType.COMPLETE_FIRST_PUZZLE -> ReminderTrigger(
                appSettings,
                notificationSettings,
                dbPackagesRepository
            )

            NotificationType.BACK_ACTIVE_USER -> BackActiveUserRule(
                dbPackagesRepository,
                notificationSettings
            )

            // The three timed types take no dependencies; EVERY_AFTERNOON and EVERY_EVENING differ
            // only in their first argument, and only BACK_CHURN_USER passes a third.
            NotificationType.BACK_CHURN_USER -> TimedTrigger(10, 48, 36)
            NotificationType.EVERY_AFTERNOON -> TimedTrigger(12, 24)
            NotificationType.EVERY_EVENING -> TimedTrigger(18, 24)
            NotificationType.NEW_DAILY_PUZZLE_ACTIVATED -> DailyPuzzleNotificationRule(
                dataController,
                dbPackagesRepository
            )

            NotificationType.NEW_MISSION_IS_ACTIVATED -> MissionReminderProvider(missionsManager)
            // Both tournament types get rules built on the same TournamentManager instance.
            NotificationType.TOURNAMENT_RESULT -> TournamentTimer(tournament)
            NotificationType.TOURNAMENT_FINISH -> TournamentRewardSource(tournament)
            // The four advent types share one rule class, which receives the type itself to tell
            // them apart.
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_1,
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_2,
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1,
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2 -> ChristmasAdventRule(
                type, christmasAdventManager
            )

            // Same pattern as the advent group: four charity types share CharityEventRule, each
            // told apart by the type passed in.
            NotificationType.CHARITY_EVENT_START,
            NotificationType.CHARITY_EVENT_PROGRESS_1,
            NotificationType.CHARITY_EVENT_PROGRESS_2,
            NotificationType.CHARITY_EVENT_PROGRESS_3 -> CharityEventRule(type, charityEventManager)

            NotificationType.DECOR_EVENT -> SollaVexRule(sollaVexManager)
            else -> null
        }
    }
}
