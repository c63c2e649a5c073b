package app.di4

import app.di.ads.PopupFragmentInjector as AdsPopupFragmentInjector
import app.di.productdialog.ProductDialogComponent
import app.di.productdialog.ProductDialogModule
import app.factory.main.CreditedCurrencyModule
import app.factory.main.FragmentInjector as MainFragmentInjector
import app.di.ads.AdsPopupModule
import app.checkpoint3.CheckpointFragmentInjector
import app.checkpoint3.GameCheckpointModule
import app.di.game.GameFragmentInjector
import app.di.game.GameModule
import app.gift.di.GiftComponent
import app.gift.di.GiftModule
import app.gift.GiftFragmentInjector
import app.gift.LanveFenModule
import app.navigation.di.PopupFragmentInjector
import app.navigation.di.PackageSelectorModule
import app.navigation.di.PackageSelectorComponent
import app.navigation.di.PackageSelectorModule2
import app.navigation.di.PopupModule
import app.packages.di.PackagesFragmentComponent
import app.packages.di.PackagesModule
import app.product.ProductFragmentComponent
import app.product.ProductModule
import app.injection.promobonus.PromoBonusFragmentInjector
import app.injection.promobonus.PromoBonusModule
import rewards.di.DialogInjector
import rewards.di.RewardPresenterModule
import app.inject.FragmentInjector
import app.inject.SubscribeEndingModule
import app.di.topbar.TopBarSubcomponent
import app.di.topbar.TopBarModule
import app.di.menu.TopBarMenuComponent
import app.di.menu.TopBarMenuModule
import com.rentania.mpuzzle.android.ApiSessionManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.sound.repository.MusicRepository
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.UserRegisterDataHolder
import audio.MusicLogger
import debug.qa.DebugSettings2
import app.heatmap.HeatmapDataSink
import com.rentania.mpuzzle.android.billing.GoldPackStorage
import dagger.Component
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

/**
 * This component declares no modules of its own, so everything it hands out must come from
 * AppComponent.
 */
@Deprecated("")
@Component(
	dependencies = [
		AppComponent::class
	],
	modules = [
	]
)
@Singleton
interface MainComponent
{
	// Despite its name, this returns nothing: it injects the annotated members of the given
	// MainActivity.
	fun createMainActivityComponent(activity: MainActivity)

	// Exposed so code holding this component can read these objects without being injected.
	val behaviourManager: BehaviourConfig

	val ticketsLevelManager: LevelManager

	// Each factory method below builds a new subcomponent around the module instance passed in.
	// Callers keep the result for as long as they need it.
	@Deprecated("")
	fun createAdsComponent(module: AdsPopupModule): AdsPopupFragmentInjector

	@Deprecated("")
	fun createTopBarComponent(module: TopBarModule): TopBarSubcomponent

	@Deprecated("")
	fun createTopBarMenuComponent(module: TopBarMenuModule): TopBarMenuComponent

	@Deprecated("")
	fun createBuyProductComponent(module: ProductDialogModule): ProductDialogComponent

	@Deprecated("")
	fun createGarneViaComponent(module: PromoBonusModule): PromoBonusFragmentInjector

	@Deprecated("")
	fun createSimpleRewardComponent(module: RewardPresenterModule): DialogInjector

	@Deprecated("")
	fun createProductComponent(module: ProductModule): ProductFragmentComponent

	@Deprecated("")
	fun createGiftProductGettingComponent(module: GiftModule): GiftComponent

	@Deprecated("")
	fun createGiftProductInfoComponent(module: LanveFenModule): GiftFragmentInjector

	@Deprecated("")
	fun createGameCheckpointComponent(module: GameCheckpointModule): CheckpointFragmentInjector

	fun createPackagesComponent(module: PackagesModule): PackagesFragmentComponent

	@Deprecated("")
	fun createSubscribeEndingComponent(module: SubscribeEndingModule): FragmentInjector

	@Deprecated("")
	fun createCreditedCurrencyComponent(module: CreditedCurrencyModule): MainFragmentInjector

	// Both modules must be supplied: the selector module and the popup module together build one
	// injector.
	@Deprecated("")
	fun createPackageSelectorComponent(
		module: PackageSelectorModule,
		homePopupModule: PopupModule
	): PopupFragmentInjector

	@Deprecated("")
	fun createPuzzleSelectorComponent(
		module: PackageSelectorModule2,
		homePopupModule: PopupModule
	): PackageSelectorComponent

	@Deprecated("")
	fun createGameComponent(module: GameModule): GameFragmentInjector

	fun clearMainActivityComponent()

	// Provision properties: each read goes through the graph, so scoped bindings yield the same
	// instance and unscoped ones a new one.
	val evritoApiManager: ApiSessionManager

	val packagesRepository: SocialPuzzleStore

	val appDataStore: AsyncSettings

	val appSettings: GameSettings

	val dataController: ShopRepository

	val xsfAuthStorage: UserRegisterDataHolder

	val socialHelper: SocialNetwork

	fun login()

	val downloadManager: PackDownloadManager3

	val loginData: LoginDataStorage

	val musicRepository: MusicRepository


	val musicLogger: MusicLogger

	val evritoApi: ApiServers

	val heatmapManager: HeatmapDataSink

	val qaSettings: DebugSettings2

	val goldPackStorage: GoldPackStorage

	val provideAppCoroutineScope: CoroutineScope

	val billingPriceUpdateEventProvider: SkuPriceSubjectHolder
}
