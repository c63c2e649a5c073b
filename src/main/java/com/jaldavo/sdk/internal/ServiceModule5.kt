/*
 * Creates the offer, offer-code billing, consent and storage objects and the offers coordinator.
 * Each method returns a new instance of one concrete class under a wider declared type. The module
 * keeps no state: callers pass every dependency, so the settings and managers from the earlier
 * methods must exist before createOffersCoordinator, which takes all of them.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.rewards.ActivityProvider
import com.evrito.feature.offerssystem.domain.conversion.BraneDorLogger
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewDataStore
import moneybox2.MoneyboxOfferManager
import app.weldedex.codes.ObdeVikSettings
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.billing.VipAccountStorage

class ServiceModule5 {

    fun createBelvaDorManager(
        offersSystemSettings: OfferSettings,
        dataController: ShopRepository
    ): OfferController {
        return BelvaDorController(offersSystemSettings, dataController)
    }

    /**
     * Arguments reach OfferCodeManager in a different order than declared: API, settings,
     * activity, subscription manager, app settings.
     */
    fun createObdeVik(
        activity: ActivityProvider,
        evritoApi: BackendApi,
        obdeVikSettings: ObdeVikSettings,
        subscribeManager: SubscriptionManager,
        appSettings: GamePreferences
    ): BillingController {
        return OfferCodeManager(evritoApi, obdeVikSettings, activity, subscribeManager, appSettings)
    }

    /**
     * Its result is the settings argument for createObdeVik.
     */
    fun createObdeVikSettings(context: Context): ObdeVikSettings {
        return CodeOfferPrefs(context)
    }

    /**
     * Returns BraneDorNewDataStore as RewardsRepository2.
     */
    fun createStorage(context: Context): RewardsRepository2 {
        return BraneDorNewDataStore(context)
    }

    /**
     * Takes the same package repository and offer settings as createNonPayedDiscountOfferManager,
     * so both work from one shared source when the caller passes the same objects.
     */
    fun createVelnoNixManager(
        dbPackagesRepository: PuzzleRepository3,
        settings: OfferSettings
    ): ConsentController {
        return AdsConsentManager(dbPackagesRepository, settings)
    }

    fun createNonPayedDiscountOfferManager(
        dbPackagesRepository: PuzzleRepository3,
        settings: OfferSettings
    ): NonPayedDiscountOfferManager {
        return OfferLifecycleController(dbPackagesRepository, settings)
    }

    /**
     * Its result feeds createBelvaDorManager, createVelnoNixManager,
     * createNonPayedDiscountOfferManager and createOffersCoordinator.
     */
    fun createOffersSystemSettings(context: Context): OfferSettings {
        return OffersSystemSettings(context)
    }

    fun createOffersCoordinator(
        appCoroutineScope: CoroutineScope,
        activity: ActivityProvider,
        appSettings: GamePreferences,
        offersSystemSettings: OfferSettings,
        belvaDorManager: OfferController,
        velnoNixManager: ConsentController,
        nonPayedDiscountOfferManager: NonPayedDiscountOfferManager,
        braneDorManager: OfferRepository,
        braneDorLogger: BraneDorLogger,
        offersSystemNotificationDataProvider: DiscountOfferHost,
        dataController: ShopRepository,
        goldPackStorage: GoldPackStore,
        obdeVikManager: BillingController,
        adSettings: AdController2,
        startConditionsInteractor: StartConditionsInteractor,
        moneyboxOfferManager: MoneyboxOfferManager,
        conversionNewInteractor: Logger10,
        subscribeManager: SubscriptionManager,
        behaviourManager: PlayerController2,
        payerStatusManager: LevelsDataCheck,
        vipAccountStorage: VipAccountStorage
    ): PurchaseState {
        // Positional order differs from the parameter list: activity comes after dataController,
        // and payerStatusManager comes before conversionNewInteractor. Any change must follow
        // OffersManagerImpl's constructor order.
        return OffersManagerImpl(
            appCoroutineScope,
            appSettings,
            offersSystemSettings,
            belvaDorManager,
            velnoNixManager,
            nonPayedDiscountOfferManager,
            braneDorManager,
            braneDorLogger,
            offersSystemNotificationDataProvider,
            dataController,
            activity,
            goldPackStorage,
            obdeVikManager,
            adSettings,
            startConditionsInteractor,
            moneyboxOfferManager,
            payerStatusManager,
            conversionNewInteractor,
            subscribeManager,
            behaviourManager,
            vipAccountStorage
        )
    }
}
