/*
 * Dagger module that binds app-wide services (settings store, shop preferences, payer status,
 * circle flow, analytics senders, picture loading, user-age checks and a start-flow A/B test) to
 * their interfaces. Dagger matches parameters to providers by type, so method order here does not
 * matter. The AsyncSettings made by provideAppDataStore is a singleton, so every AsyncSettings
 * parameter in this module receives that one instance. Providers marked @Singleton are built once
 * per component and then reused. Unscoped providers build a new object on every injection, and so
 * do the objects built from them.
 */
package app.di4

import android.content.Context
import com.rentania.mpuzzle.android.BrineTixCalculatorImpl
import com.rentania.mpuzzle.android.PiecesSortingDataFactory
import com.rentania.mpuzzle.android.PiecesSortingDataFactoryImpl
import com.rentania.mpuzzle.android.BrineTixCalculator
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.circle.CircleFlowManager
import com.rentania.mpuzzle.android.circle.CircleFlowManagerImpl
import com.rentania.mpuzzle.android.constansts.AppDataStoreImpl
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractorImpl
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.api.WebShopPrefs
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.market.downloader.LoadSingleImagePuzzleImpl
import com.rentania.mpuzzle.android.market.downloader.PackageFileLoader
import com.rentania.mpuzzle.android.market.downloader.PicassoImageDownloaderImpl
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.showcase.UpdateProductPictures
import com.rentania.mpuzzle.android.showcase.UpdateProductPicturesImpl
import com.rentania.mpuzzle.android.user.CheckIsUserOldUseCase
import com.rentania.mpuzzle.android.user.CheckIsUserOldUseCaseImpl
import com.rentania.mpuzzle.android.user.IsUserOldUseCase
import com.rentania.mpuzzle.android.user.IsUserOldUseCaseImpl
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.android.user.behaviour.StartFlowSinglePuzzlesAbTestImpl
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.GamePreferences
import com.rentania.utils.SystemInfoAnalyticsManagerImpl
import com.rentania.utils.SystemInfoSender
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.payer.PayerStatusManager
import com.rentania.utils.payer.PayerStatusManagerImpl
import com.evrito.api.ApiServers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
class AppModule2
{
	// Singleton, so all callers share one PayerStatusManagerImpl that pairs the API servers with
	// the shared settings store.
	@Provides
	@Singleton
	fun providePayerStatusManager(evritoApi: ApiServers, appDataStore: AsyncSettings): PayerStatusManager =
		PayerStatusManagerImpl(evritoApi, appDataStore)

	// Singleton; CircleFlowManagerImpl reads both the shared AsyncSettings and GamePreferences.
	@Provides
	@Singleton
	fun provideCircleFlowManager(appDataStore: AsyncSettings, commonPreferences: GamePreferences): CircleFlowManager = CircleFlowManagerImpl(appDataStore, commonPreferences)

	// Built with its no-argument constructor. As a singleton, CheckIsUserOldUseCase and every
	// other injection point get the same instance.
	@Provides
	@Singleton
	fun provideMarketPreferences(): WebShopPrefs = WebShopPrefs()

	// The only AsyncSettings binding in this module. Its singleton AppDataStoreImpl is the
	// instance passed to the payer status, circle flow, CheckIsUserOld and IsUserOld providers.
	@Provides
	@Singleton
	fun provideAppDataStore(context: Context): AsyncSettings = AppDataStoreImpl(context)

	// RewardCalculator is written with its full package name because it is not imported. One
	// BrineTixCalculatorImpl is shared per component.
	@Singleton
	@Provides
	fun provideBrineTixCalculator(
		rewardCalculator: com.rentania.mpuzzle.android.user.RewardCalculator,
		talmeTroManager: TalmeTroManager
	): BrineTixCalculator = BrineTixCalculatorImpl(rewardCalculator, talmeTroManager)

	// Unscoped: each request builds a new PicassoImageDownloaderImpl, including the one handed to
	// provideShowcaseSinglePuzzleLoader.
	@Provides
	fun providePicassoImageDownloader(): PackageFileLoader = PicassoImageDownloaderImpl()

	// Unscoped, so each injection gets its own UpdateProductPicturesImpl over the shared API and
	// shop repository.
	@Provides
	fun provideUpdateProductPictures(
		evritoApi: ApiServers,
		dataController: ShopRepository
	): UpdateProductPictures = UpdateProductPicturesImpl(evritoApi, dataController)

	// Singleton sorting-data factory built from the Context and game configs.
	@Singleton
	@Provides
	fun providePiecesSortingDataFactory(
		context: Context,
		gameConfigsManager: GameConfigsManager
	): PiecesSortingDataFactory = PiecesSortingDataFactoryImpl(context, gameConfigsManager)

	// The method name says manager, but the binding is exposed only as SystemInfoSender. One
	// instance is shared per component.
	@Singleton
	@Provides
	fun provideSystemInfoAnalyticsManager(
		context: Context,
		evritoAnalyticsManager: EvritoAnalyticsManager
	): SystemInfoSender = SystemInfoAnalyticsManagerImpl(context, evritoAnalyticsManager)

	// SupervisorJob keeps a failing child coroutine from cancelling its siblings or the scope
	// itself. Dispatchers.Main.immediate runs work on the Android main thread and skips a
	// redispatch when the caller is already on it. Nothing here cancels this singleton scope.
	@Singleton
	@Provides
	fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

	// Unscoped: every call builds a new LoadSingleImagePuzzleImpl, and because PackageFileLoader
	// is also unscoped, each one gets a fresh downloader.
	@Provides
	fun provideShowcaseSinglePuzzleLoader(
		picassoImageDownloader: PackageFileLoader,
		statsManager: StatsRepository,
		dbPackagesRepository: SocialPuzzleStore,
		evritoAnalyticsManager: EvritoAnalyticsManager
	): LoadProductPictureWithAnalytics = LoadSingleImagePuzzleImpl(
		picassoImageDownloader,
		statsManager,
		dbPackagesRepository,
		evritoAnalyticsManager
	)

	// One CheckIsUserOldUseCaseImpl per component, combining the shared settings store, API
	// servers, shop preferences and login data.
	@Singleton
	@Provides
	fun provideCheckIsUserOldUseCase(
		appDataStore: AsyncSettings,
		evritoApi: ApiServers,
		marketPreferences: WebShopPrefs,
		loginData: LoginDataStorage
	): CheckIsUserOldUseCase = CheckIsUserOldUseCaseImpl(
		appDataStore,
		evritoApi,
		marketPreferences,
		loginData
	)

	// Unscoped, but every IsUserOldUseCaseImpl reads the same singleton AsyncSettings, so all
	// instances see one state.
	@Provides
	fun provideIsUserOldUseCase(appDataStore: AsyncSettings): IsUserOldUseCase = IsUserOldUseCaseImpl(appDataStore)

	// Each request builds a new A/B test object, and with it a new IsUserOldUseCase from the
	// provider above.
	@Provides
	fun provideStartFlowSinglePuzzlesAbTest(
		gameConfigsManager: GameConfigsManager,
		isUserOldUseCase: IsUserOldUseCase
	): StartFlowAbTest {
		return StartFlowSinglePuzzlesAbTestImpl(gameConfigsManager, isUserOldUseCase)
	}
	// Unscoped; the trailing comma after the last parameter is valid Kotlin and has no effect.
	@Provides
	fun provideSaleProductsInteractor(
		dataController: ShopRepository,
		gameConfigsManager: GameConfigsManager,

	): SaleProductsInteractor = SaleProductsInteractorImpl(dataController, gameConfigsManager)
}
