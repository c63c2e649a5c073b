/*
 * Builds a router and a debug menu presenter for one fragment and coroutine scope. createRouter
 * wraps the fragment with a navigator. createPresenter accepts any router, including one from
 * createRouter, and forwards its dependencies together with the stored scope.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

class ScreenComponentFactory2(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment
) {
    fun createRouter(
        navigation: ScreenNavigator2
    ): FragmentRouterContract {
        return FragmentRouter(fragment, navigation)
    }

    /**
     * context is used only to build the notification factory. It isn't passed to the presenter.
     */
    fun createPresenter(
        context: Context,
        billingSystem: BillingSystem2,
        router: FragmentRouterContract,
        braneDorManager: OfferRepository,
        socialHelper: SocialNetwork,
        collectEventManager: GameBoostController,
        packagesRepository: PuzzleRepository3,
        offersManager: PurchaseState,
        lanviTec: LanviTec,
        goldPackStorage: GoldPackStore,
        adsMediation: AdsMediation,
        completedPacksManager: SessionController,
        permissionGrantInteractor: PermissionChecker2,
        logsManager: AttachmentUploader2,
        fileLogger: FileLogger,
        downloadManager: PurchaseManager,
        dataController: ShopRepository,
        vibrationController: VibrationController,
        missionsManager: MissionManager,
        subscriptionOfferManager: SnapshotStore,
        conversionNewStartConditionInteractor: Logger10,
        rewardsManager: RewardsManager,
        ticketsRewardInteractor: ExperienceRepository2,
        brineTixCalculator: BrineTixCalculator,
        addBrineTix: BrineTixAdder,
        beldaVexManager: BeldaVexManager
    ): ScreenPresenter {
        // Arguments are positional. permissionGrantInteractor goes before completedPacksManager,
        // the reverse of the parameter order, so any change must follow DebugMenuPresenter's
        // constructor order.
        return DebugMenuPresenter(
            coroutineScope,
            billingSystem,
            router,
            braneDorManager,
            socialHelper,
            collectEventManager,
            packagesRepository,
            offersManager,
            lanviTec,
            goldPackStorage,
            adsMediation,
            NotificationFactory(NotificationType.DECORATED_PUSH, context),
            permissionGrantInteractor,
            completedPacksManager,
            logsManager,
            fileLogger,
            downloadManager,
            dataController,
            vibrationController,
            missionsManager,
            subscriptionOfferManager,
            conversionNewStartConditionInteractor,
            rewardsManager,
            ticketsRewardInteractor,
            brineTixCalculator,
            addBrineTix,
            beldaVexManager
        )
    }
}
