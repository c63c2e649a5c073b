/*
 * Declares the entry point of a dependency graph. injectMainActivity fills an activity, each get
 * method returns one dependency, and each build method takes a module object and returns a
 * component, binder or fragment listener made from it. Only buildHomeScreenModule and
 * buildListPresenterModule also take a HomePopupModule. The interface and most build methods carry
 * @ApiMarker; injectMainActivity, the getters, buildPackagesComponentModule, dispose and
 * initialize2 do not.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import app.factory.shop.ShopListModule

@ApiMarker
interface AppComponent {
    fun injectMainActivity(activity: MainActivity)

    @ApiMarker
    fun buildTopBarMenuModule(module: TopBarMenuModule): FragmentAttacher

    @ApiMarker
    fun buildHomeScreenModule(module: HomeScreenComponentFactory, homePopupModule: HomePopupModule): HomeScreenComponent

    @ApiMarker
    fun buildListPresenterModule(module: ListPresenterFactory, homePopupModule: HomePopupModule): HomePopupComponent

    fun getPurchaseManager(): PackDownloadManager3

    fun getShopRepository(): ShopRepository

    fun getPreferences(): StateHolder3

    fun getPlayerSettings(): PlayerSettings

    fun getMusicRepository(): MusicRepository2

    fun getPackagesRepository(): PackagesRepository3

    /**
     * Returns GameSettings, not a navigator type.
     */
    fun getNavigator(): GameSettings

    fun getLogger(): Logger16

    /**
     * Returns BehaviourConfig.
     */
    fun getPlayerController(): BehaviourConfig

    fun getDependencyProvider(): DependencyProvider

    fun getSocialNetwork(): SocialNetwork

    fun getDevicePreferences(): DevicePreferences

    fun getGoldPackStore(): GoldPackStore

    fun getGameApi(): GameApi

    fun getGameApiManager(): GameApiManager

    fun getTicketsLevelManager2(): LevelProgressRepository

    fun getAppCoroutineScope2(): CoroutineScope

    @ApiMarker
    fun buildApiModule(module: ShopListModule): FragmentBinder2

    @ApiMarker
    fun buildProductPresenterModule(module: ProductPresenterFactory): ProductComponent

    @ApiMarker
    fun buildProviderModule(module: ProviderModule2): ProviderComponent

    @ApiMarker
    fun buildCallbackModule(module: CallbackModule): FragmentCallback10

    @ApiMarker
    fun buildRewardFactoryModule(module: RewardFactory3): DialogListener

    @ApiMarker
    fun buildProductComponentModule(module: ProductComponentFactory): FragmentBinder3

    fun buildPackagesComponentModule(module: PackagesComponentFactory): PackagesComponent

    @ApiMarker
    fun buildListenerModule(module: ListenerModule): FragmentListener7

    @ApiMarker
    fun buildGiftProductModule(module: GiftProductFactory): FragmentAttachListener9

    @ApiMarker
    fun buildRewardDialogModule(module: RewardDialogFactory): FragmentListener14

    @ApiMarker
    fun buildFragmentAwareModule(module: ModuleRef): FragmentAwareListener

    @ApiMarker
    fun buildTopBarModule(module: TopBarFactory): FragmentListener22

    @ApiMarker
    fun buildRewardFlowModule(module: RewardFlowProvider): FragmentListener23

    fun dispose()

    fun initialize2()
}
