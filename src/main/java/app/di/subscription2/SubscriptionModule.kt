package app.di.subscription2

import android.content.Context
import com.rentania.data.skin.CharitySubscriptionSkinDownloaderImpl
import com.rentania.data.skin.CharitySubscriptionSkinProviderImpl
import com.rentania.data.skin.SkinDownloader
import com.rentania.data.skin.SkinProvider2
import com.rentania.domain.AnalyticsSubscriptionEventSender
import com.rentania.domain.CharityStorage
import com.rentania.domain.CharitySubscriptionManagerImpl
import com.rentania.domain.Log2
import com.rentania.domain.LogImpl
import com.rentania.domain.StartupManager
import com.rentania.domain.SubscriptionEventSender
import com.rentania.domain.SubscriptionsStorageImpl
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.presentation.plans.PlansEventChannel
import com.rentania.presentation.plans.PlansEventChannelImpl
import com.rentania.utils.FeatureSkinDownloader
import com.rentania.utils.analytics.EvritoAnalyticsManager

/**
 * The charity subscription (its storage, skin and manager) and the new subscription screen's events
 * and analytics.
 */
class SubscriptionModule {

    fun provideCharitySubscriptionLogger(): Log2 = LogImpl()

    fun provideSubscriptionsStorage(context: Context): CharityStorage = SubscriptionsStorageImpl(context)

    fun provideCharitySubscriptionSkinProvider(subscriptionsStorage: CharityStorage): SkinProvider2 =
        CharitySubscriptionSkinProviderImpl(subscriptionsStorage)

    fun provideCharitySubscriptionSkinDownloader(
        context: Context,
        preferences: FeatureSkinDownloader,
        charitySubscriptionLogger: Log2,
        analyticsManager: EvritoAnalyticsManager
    ): SkinDownloader =
        CharitySubscriptionSkinDownloaderImpl(context, preferences, charitySubscriptionLogger, analyticsManager)

    fun provideCharitySubscriptionManager(
        startConditionsChecker: StartConditionsChecker,
        subscriptionsStorage: CharityStorage,
        achievementManager: AchievementManager,
        userManager: SubscribeManager,
        charitySkinDownloader: SkinDownloader,
        charitySkinProvider: SkinProvider2,
        charitySubscriptionLogger: Log2
    ): StartupManager = CharitySubscriptionManagerImpl(
        startConditionsChecker,
        subscriptionsStorage,
        achievementManager,
        userManager,
        charitySkinDownloader,
        charitySkinProvider,
        charitySubscriptionLogger
    )

    fun provideSubscriptionNewPlansEventsProvider(): PlansEventChannel = PlansEventChannelImpl()

    fun provideSubscriptionNewAnalyticsManager(analyticsManager: EvritoAnalyticsManager): SubscriptionEventSender =
        AnalyticsSubscriptionEventSender(analyticsManager)
}
