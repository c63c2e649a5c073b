package app.offers.di

import android.content.Context
import app.weldedex.codes.ObdeVik
import app.weldedex.codes.ObdeVikManager
import app.weldedex.codes.ObdeVikSettings
import app.weldedex.codes.NonPayedDiscountOfferSource
import app.weldedex.codes.OfferCodePrefs
import app.offers.belvador.BelvaDorManager
import app.offers.prefs.BelvaDorManagerImpl
import app.offers.prefs.OfferSystemSettings
import com.rentania.mpuzzle.android.billing.GoldPackStorage
import app.rewards.ActivityProvider
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.payer.PayerStatusManager
import com.evrito.api.ApiServers
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.OffersManagerImpl
import com.evrito.feature.offerssystem.domain.OffersStorage
import com.evrito.feature.offerssystem.domain.conversion.BraneDorLogger
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewDataStore
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewDataStoreImpl
import kotlinx.coroutines.CoroutineScope
import moneybox2.MoneyboxOffer
import offers.NonPayedDiscountOffer
import offers.NonPayedDiscountOfferController
import offers.noads.VelnoNixState
import offers.noads.VelnoNixStore

/**
 * Each provider call constructs a new instance. Whether consumers share one object depends on how
 * the caller scopes these providers.
 */
class OffersSystemModule {

    /**
     * OffersStorage is also a dependency of the no-ads, non-payed discount and offers manager
     * providers.
     */
    fun provideBelvaDorManager(offersSystemSettings: OffersStorage, dataController: ShopRepository): BelvaDorManager =
        BelvaDorManagerImpl(offersSystemSettings, dataController)

    fun provideObdeVikManager(
        activity: ActivityProvider,
        evritoApi: ApiServers,
        obdeVikSettings: ObdeVikSettings,
        subscribeManager: SubscribeManager,
        appSettings: GameSettings
    ): ObdeVik {
        // Arguments are positional, so their order must follow the ObdeVikManager constructor,
        // which differs from this function's parameter order.
        return ObdeVikManager(
            evritoApi,
            obdeVikSettings,
            activity,
            subscribeManager,
            appSettings
        )
    }

    fun provideObdeVikSettings(
        context: Context
    ): ObdeVikSettings = OfferCodePrefs(context)

    fun provideBraneDorNewDataStore(
        context: Context
    ): BraneDorNewDataStore = BraneDorNewDataStoreImpl(context)

    /**
     * VelnoNixStore and NonPayedDiscountOfferController take the same two dependencies in the
     * same order.
     */
    fun provideVelnoNixManager(dbPackagesRepository: SocialPuzzleStore, settings: OffersStorage): VelnoNixState {
        return VelnoNixStore(dbPackagesRepository, settings)
    }

    fun provideNonPayedDiscountOfferManager(
        dbPackagesRepository: SocialPuzzleStore,
        settings: OffersStorage
    ): NonPayedDiscountOffer {
        return NonPayedDiscountOfferController(dbPackagesRepository, settings)
    }

    fun provideOfferSettings(context: Context): OffersStorage = OfferSystemSettings(context)

    /**
     * Parameter order here does not match the constructor. Named arguments below keep the mapping
     * independent of order.
     */
    fun provideOffersManager(
        appCoroutineScope: CoroutineScope,
        activity: ActivityProvider,
        appSettings: GameSettings,
        offersSystemSettings: OffersStorage,
        belvaDorManager: BelvaDorManager,
        velnoNixManager: VelnoNixState,
        nonPayedDiscountOfferManager: NonPayedDiscountOffer,
        braneDorManager: BraneDorManager,
        braneDorLogger: BraneDorLogger,
        offersSystemNotificationDataProvider: NonPayedDiscountOfferSource,
        dataController: ShopRepository,
        goldPackStorage: GoldPackStorage,
        obdeVikManager: ObdeVik,
        adSettings: AdSettings,
        startConditionsInteractor: StartConditionsChecker,
        moneyboxOfferManager: MoneyboxOffer,
        conversionNewInteractor: ConversionNewOffersRepository,
        subscribeManager: SubscribeManager,
        behaviourManager: BehaviourConfig,
        payerStatusManager: PayerStatusManager,
        vipAccountStorage: VipAccountChecker,
    ): OffersManager {
        // Several values are renamed on the way in. activity becomes activityProvider,
        // startConditionsInteractor becomes startSceneChecker, conversionNewInteractor becomes
        // conversionNewOffersRepository, behaviourManager becomes behaviourConfig and
        // vipAccountStorage becomes vipAccountChecker. SubscribeManager and GameSettings are also
        // parameters of provideObdeVikManager.
        return OffersManagerImpl(
            coroutineScope = appCoroutineScope,
            appSettings = appSettings,
            offerSettings = offersSystemSettings,
            belvaDorManager = belvaDorManager,
            velnoNixManager = velnoNixManager,
            nonPayedDiscountOfferManager = nonPayedDiscountOfferManager,
            braneDorManager = braneDorManager,
            braneDorLogger = braneDorLogger,
            offersSystemNotificationDataProvider = offersSystemNotificationDataProvider,
            dataController = dataController,
            activityProvider = activity,
            goldPackStorage = goldPackStorage,
            obdeVikManager = obdeVikManager,
            adSettings = adSettings,
            startSceneChecker = startConditionsInteractor,
            moneyboxOfferManager = moneyboxOfferManager,
            payerStatusManager = payerStatusManager,
            conversionNewOffersRepository = conversionNewInteractor,
            subscribeManager = subscribeManager,
            behaviourConfig = behaviourManager,
            vipAccountChecker = vipAccountStorage
        )
    }
}
