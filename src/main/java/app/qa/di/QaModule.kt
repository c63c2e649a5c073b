package app.qa.di

import android.content.Context
import androidx.fragment.app.Fragment
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.BrineTixCalculator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix
import com.rentania.mpuzzle.android.game.fragments.qa.QaDebugMenuView
import com.rentania.mpuzzle.android.game.fragments.qa.QaDialogsDelegate
import com.rentania.mpuzzle.android.game.fragments.qa.QaDialogsView
import com.rentania.mpuzzle.android.game.fragments.qa.QaPresenterImpl
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.DownloadEventType
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PackageNotifierImpl
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import com.evrito.feature.beldavex.domain.BeldaVexManager
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.billing.GoldPackStorage
import app.vibration.VibrationControl
import rewards.RewardCalculator
import logs.LogsManager

/**
 * The scope and fragment are fixed for the module's lifetime. The presenter runs on this scope and
 * the router holds this fragment, so each fragment needs its own module.
 */
class QaModule(private val coroutineScope: CoroutineScope, private val fragment: Fragment) {

    fun provideQaPresenter(
        context: Context,
        billingSystem: BillingSystem,
        router: QaDialogsView,
        braneDorManager: BraneDorManager,
        socialHelper: SocialNetwork,
        collectEventManager: CollectEventManager,
        packagesRepository: SocialPuzzleStore,
        offersManager: OffersManager,
        lanviTec: LanviTec,
        goldPackStorage: GoldPackStorage,
        adsMediation: AdProvider,
        completedPacksManager: CompletedPacksManager,
        permissionGrantInteractor: PermissionChecker,
        logsManager: LogsManager,
        fileLogger: FileLogger,
        downloadManager: PackDownloadManager3,
        dataController: ShopRepository,
        vibrationController: VibrationControl,
        missionsManager: MissionManager,
        subscriptionOfferManager: SubscriptionOfferManager,
        conversionNewStartConditionInteractor: ConversionNewOffersRepository,
        rewardsManager: RewardCalculator,
        ticketsRewardInteractor: TicketsRewardInteractor,
        brineTixCalculator: BrineTixCalculator,
        addBrineTix: AddBrineTix,
        beldaVexManager: BeldaVexManager
    ): QaDebugMenuView {

        // The arguments are positional and do not follow this method's parameter order:
        // permissionGrantInteractor comes before completedPacksManager. When editing, match the
        // QaPresenterImpl constructor, not this signature. The context itself is not passed on; it
        // only feeds the notifier below.
        return QaPresenterImpl(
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
            PackageNotifierImpl(DownloadEventType.DECORATED_PUSH, context),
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

    /**
     * Dialogs go through the module's fragment and the given navigator, so they belong to that
     * fragment.
     */
    fun provideQaRouter(navigation: AppNavigator): QaDialogsView = QaDialogsDelegate(fragment, navigation)

}
