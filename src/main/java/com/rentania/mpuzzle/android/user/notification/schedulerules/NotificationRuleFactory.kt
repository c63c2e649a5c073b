/*
 * Maps each marketing notification type to the object that decides whether and when that
 * notification gets scheduled. The factory holds every dependency the rules need and passes only
 * the relevant ones into a new rule each time it is asked. It has two lookups. `strategy` gives
 * one `Rule`, or null for types it does not handle. `strategyComplex` gives a
 * `ScheduleRuleProvider`, and it returns an empty provider rather than null for unhandled types.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import app.advent2.AdventManager
import app.weldedex.codes.NonPayedDiscountOfferSource
import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.feature.sollavex.domain.SollaVexController

class NotificationRuleFactory(
    private val notificationSettings: LocalNotificationSettings,
    private val offersSystemNotificationDataProvider: NonPayedDiscountOfferSource,
    private val dataController: ShopRepository,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val missionsManager: MissionManager,
    private val appSettings: GameSettings,
    private val christmasAdventManager: AdventManager,
    private val tournament: TournamentManager,
    private val charityEventManager: CharityEventManager,
    private val sollaVexManager: SollaVexController
) : RuleStrategyProvider {

    /**
     * Builds a fresh rule on every call, so no state carries over between lookups. Types not
     * listed here, including NEW_USER_SOLVED, fall to the null branch, so a caller must treat null
     * as "no single rule".
     */
    override fun strategy(type: MarketingNotificationType): Rule? {
        return when (type) {
            // This is the only three-argument `DelayedHourlyRule`; the afternoon and evening types
            // below use the two-argument form.
            MarketingNotificationType.BACK_CHURN_USER -> DelayedHourlyRule(10, 48, 36)
            MarketingNotificationType.BACK_ACTIVE_USER -> BackActiveUserRule(
                dbPackagesRepository,
                notificationSettings
            )

            MarketingNotificationType.COMPLETE_FIRST_PUZZLE -> FirstPuzzleRule(
                appSettings,
                notificationSettings,
                dbPackagesRepository
            )

            MarketingNotificationType.NEW_MISSION_IS_ACTIVATED -> MissionsUnlockRule(
                missionsManager
            )

            MarketingNotificationType.NEW_DAILY_PUZZLE_ACTIVATED -> NewDailyPuzzleActivatedRule(
                dataController,
                dbPackagesRepository
            )

            MarketingNotificationType.SUPER_DISCOUNT_OFFER_ACTIVE -> SuperDiscountOfferRule(
                offersSystemNotificationDataProvider
            )

            MarketingNotificationType.TOURNAMENT_FINISH -> TournamentFinishRule(tournament)
            MarketingNotificationType.TOURNAMENT_RESULT -> TournamentResultRule(tournament)
            // EVERY_AFTERNOON and EVERY_EVENING differ only in the first argument (12 versus 18)
            // and share the second (24).
            MarketingNotificationType.EVERY_AFTERNOON -> DelayedHourlyRule(12, 24)
            MarketingNotificationType.EVERY_EVENING -> DelayedHourlyRule(18, 24)
            MarketingNotificationType.DECOR_EVENT -> SollaVexRule(sollaVexManager)
            // All four advent types share one rule class and receive the type itself, so the rule
            // can tell them apart.
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_1,
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_2,
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1,
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2,
            -> ChristmasAdventRule(
                type,
                christmasAdventManager
            )

            // The four charity types share one rule class in the same way as the advent group,
            // with the type passed through.
            MarketingNotificationType.CHARITY_EVENT_START,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_1,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_2,
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_3,
            -> CharityEventRule(type, charityEventManager)

            else -> null
        }
    }

    /**
     * Only NEW_USER_SOLVED has a multi-rule provider. Every other type gets an empty provider, so
     * callers can iterate without a null check.
     */
    override fun strategyComplex(type: MarketingNotificationType): ScheduleRuleProvider {
        return when (type) {
            // Only the notification settings are passed to this provider.
            MarketingNotificationType.NEW_USER_SOLVED -> DeferredRulesProvider(notificationSettings)
            else -> EmptyScheduleRuleProvider()
        }
    }
}
