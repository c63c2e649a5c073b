/*
 * Builds the subscription offer objects by hand: the data store wraps the Context, the skin
 * provider reads that store, the skin downloader combines the Context, a SkinRepository, the
 * logger and analytics, and the manager joins the store, the subscribe and premium services, the
 * skin provider, the downloader and the logger. The module holds no fields and caches nothing, so
 * each call returns a new object. The manager and skin provider share one SubscriptionStorage only
 * if the caller passes the same instance to both.
 */
package offers.subscription.di

import android.content.Context
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionLogger
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionLoggerImpl
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferDataStoreImpl
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManagerImpl
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionStorage
import com.rentania.mpuzzle.android.offers.subscription.skin.SkinDownloader
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkinDownloaderImpl
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkinProvider
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkinProviderImpl
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager

class SubscriptionOfferModule {

	/**
	 * The Context goes straight to SubscriptionOfferDataStoreImpl, and the other providers take
	 * the storage this returns.
	 */
	fun provideSubscriptionOfferDataStore(
		context: Context
	): SubscriptionStorage {
		return SubscriptionOfferDataStoreImpl(context)
	}

	fun provideSubscriptionOfferManager(
		dataStore: SubscriptionStorage,
		subscribeManager: SubscribeManager,
		premiumAccountStorage: PremiumAccountStorage,
		skinProvider: SubscriptionSkinProvider,
		skinDownloader: SkinDownloader,
		logger: SubscriptionLogger
	): SubscriptionOfferManager {
		return SubscriptionOfferManagerImpl(
			dataStore,
			subscribeManager,
			premiumAccountStorage,
			skinProvider,
			skinDownloader,
			logger
		)
	}

	fun provideSubscriptionOfferSkinProvider(
		dataStore: SubscriptionStorage
	): SubscriptionSkinProvider {
		return SubscriptionSkinProviderImpl(dataStore)
	}

	/**
	 * This is the only provider that takes analytics, and the downloader it returns is also an
	 * input to the manager.
	 */
	fun provideQualaVanSkinDownloader(
		context: Context,
		featureSkinDownloader: SkinRepository,
		logger: SubscriptionLogger,
		analyticsManager: EvritoAnalyticsManager
	): SkinDownloader {
		return SubscriptionSkinDownloaderImpl(
			context,
			featureSkinDownloader,
			logger,
			analyticsManager
		)
	}

	/**
	 * It takes no inputs, so each call yields a separate SubscriptionLoggerImpl.
	 */
	fun provideSubscriptionOfferLogger(): SubscriptionLogger {
		return SubscriptionLoggerImpl()
	}
}
