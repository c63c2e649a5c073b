/*
 * Builds the local-notification scheduling objects. Each provider constructs a new concrete
 * implementation and returns it as its interface type. The providers chain through their
 * parameters. LocalNotificationSettings from provideLocalNotificationSettings feeds both the
 * rule-strategy factory and the scheduler. The two strategy factories feed
 * provideLocalNotificationScheduleInteractor. The class holds no fields, so nothing is cached:
 * calling a provider twice gives two separate instances.
 */
package app.notification.di

import android.content.Context
import app.advent2.AdventManager
import app.weldedex.codes.NonPayedDiscountOfferSource
import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLoggerImpl
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduleInteractor
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduleInteractorImpl
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSchedulerImpl
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.NotifyPrefsStore
import com.rentania.mpuzzle.android.user.notification.schedulerules.NotificationRuleFactory
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleStrategyProvider
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.feature.sollavex.domain.SollaVexController

class LocalNotificationModule {

    /**
     * Needs no dependencies. Each call returns a new LocalNotificationLoggerImpl, which is what
     * the scheduler provider below receives.
     */
    fun provideLocalNotificationLogger(): LocalNotificationLogger {
        return LocalNotificationLoggerImpl()
    }

    /**
     * The review.prompt types are written with their full package name because they are not
     * imported. Only the game settings are passed to the implementation.
     */
    fun provideScheduleCheckStrategyFactory(appSettings: GameSettings): review.prompt.ScheduleCheckStrategyFactory {
        return review.prompt.ScheduleCheckStrategyFactoryImpl(appSettings)
    }

    /**
     * Gathers every data source that NotificationRuleFactory needs to decide which notifications
     * to schedule. The result is exposed only as RuleStrategyProvider.
     */
    fun provideScheduleRuleStrategyFactory(
        localNotificationSettings: LocalNotificationSettings,
        offersSystemNotificationDataProvider: NonPayedDiscountOfferSource,
        dataController: ShopRepository,
        dbPackagesRepository: SocialPuzzleStore,
        missionsManager: MissionManager,
        appSettings: GameSettings,
        christmasAdventManager: AdventManager,
        tournament: TournamentManager,
        charityEventManager: CharityEventManager,
        sollaVexManager: SollaVexController,
    ): RuleStrategyProvider {
        // The arguments are passed by position, in the same order as the parameters. Any change to
        // the NotificationRuleFactory constructor must be matched here argument for argument.
        return NotificationRuleFactory(
            localNotificationSettings,
            offersSystemNotificationDataProvider,
            dataController,
            dbPackagesRepository,
            missionsManager,
            appSettings,
            christmasAdventManager,
            tournament,
            charityEventManager,
            sollaVexManager
        )
    }

    /**
     * Settings come from NotifyPrefsStore, built on the given Context. The same
     * LocalNotificationSettings type is consumed by the rule factory and the scheduler above and
     * below.
     */
    fun provideLocalNotificationSettings(context: Context): LocalNotificationSettings {
        return NotifyPrefsStore(context)
    }

    fun provideLocalNotificationScheduler(
        appSettings: GameSettings,
        localNotificationLogger: LocalNotificationLogger,
        localNotificationSettings: LocalNotificationSettings,
        gameConfigsManager: GameConfigsManager,
    ): LocalNotificationScheduler {
        // Receives the logger and settings from the providers in this module, plus game settings
        // and remote configs from outside it.
        return LocalNotificationSchedulerImpl(
            appSettings,
            localNotificationLogger,
            localNotificationSettings,
            gameConfigsManager
        )
    }

    /**
     * Combines the check-strategy factory from provideScheduleCheckStrategyFactory with the
     * rule-strategy provider from provideScheduleRuleStrategyFactory into a single interactor.
     */
    fun provideLocalNotificationScheduleInteractor(
        scheduleCheckStrategyFactory: review.prompt.ScheduleCheckStrategyFactory,
        scheduleRuleStrategyFactory: RuleStrategyProvider
    ): LocalNotificationScheduleInteractor {
        return LocalNotificationScheduleInteractorImpl(
            scheduleCheckStrategyFactory,
            scheduleRuleStrategyFactory
        )
    }
}
