/*
 * Hosts the game's main screen and wires injected controllers to its lifecycle. The dependency
 * component is created before super.onCreate, and presenter, sign-in, analytics and download
 * helpers are attached afterwards. Incoming intents reach the navigation handler from three
 * places: first start, new intents and deferred deep links. Each result goes through
 * handleIntentResult, which lets the presenter decide when the first screen is shown. Maintenance
 * observing and bus registration are added and removed in matching lifecycle pairs.
 */
package com.rentania.mpuzzle.android.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import com.jaldavo.sdk.internal.ActivitySetup
import com.jaldavo.sdk.internal.ActivityStartHelper
import app.auth.GamesSignInClient
import app.device.ScreenUtils
import app.di4.MainComponent
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import app.push.FcmUtils
import com.jaldavo.sdk.internal.InstallReferrerHandler
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentType
import com.rentania.mpuzzle.android.activities.navigation.intent.handlers.IntentHandlerConfig
import com.rentania.mpuzzle.android.api.events.PackForCoinsEvent
import com.rentania.mpuzzle.android.api.events.local.UpdateTopBarEvent
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager
import com.rentania.utils.AppInfo
import com.rentania.utils.ViewUtils
import com.rentania.utils.ad.inga.IngaAnalytics
import com.rentania.utils.maintenance.MaintenanceManager
import app.core.MainThreadPoster
import com.squareup.otto.Subscribe
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivity : FragmentLikeActivity(), FcmInitializer {
    /**
     * Bound to the main looper, so posted intent actions run on the UI thread on a later pass of
     * the loop.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val backPressDispatcher = InstallReferrerHandler()

    override fun initFcmUtils() {
        FcmUtils.init(this)
    }

    lateinit var mainPresenter: MainActivityView
    lateinit var braneDorManager: BraneDorManager
    lateinit var fileLogger: FileLogger.TaggedLogger
    lateinit var appSettings: GameSettings
    lateinit var maintenanceManager: MaintenanceManager
    lateinit var randomboxScheduler: RandomboxController
    lateinit var marketController: MarketController
    lateinit var googleLogin: GamesSignInClient
    lateinit var ingaAnalytics: IngaAnalytics
    lateinit var packDownloadWorkManager: PackDownloadManager

    /**
     * Runs from a decor-view post, so the device id and AppsFlyer UID are read only after layout;
     * the test-user flag is always false.
     */
    private fun initAnalytics() {
        val configurations = IngaAnalytics.Configurations.Builder()
            .appId("mpuzzle")
            .platform("googleplay")
            .version(AppInfo.getBuildVersionName())
            .testUser(false)
            .deviceId(appSettings.getDeviceId())
            .appsflyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(this))
            .build()
        ingaAnalytics.configurations(configurations)
    }

    /**
     * isLaunch is true only from onStart. New intents and deep links pass false, so they never
     * reset to the first screen.
     */
    private fun handleIntentResult(intentType: IntentType, intentResult: IntentHandlerConfig, isLaunch: Boolean) {
        mainPresenter.onHandledIntentData(intentType)

        intentResult.deeplinkClass?.let { setDeepLinkFragment(it) }

        val actions = intentResult.actions

        // On launch, reset only when no action is blocking
        if (isLaunch && actions.none { it.isFragmentNavigation() }) {
            mainPresenter.showFirstScreen()
        }

        // Each action is posted rather than run inline, so all actions run after this method and
        // any showFirstScreen call have returned.
        actions.forEach { mainHandler.post { it.execute() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.instance.beforeCreate(this)
        (applicationContext as MainComponent).createMainActivityComponent(this)

        marketController.init(this)
        randomboxScheduler.bindLifecycle(this)
        mLanviTec.bindLifecycle(this)

        super.onCreate(savedInstanceState)

        setContentView(null)
        mainPresenter.attachView(this)
        // True only on a fresh start, and false when the activity is recreated from saved state.
        mainPresenter.init(savedInstanceState == null)
        googleLogin.initialize(this)
        braneDorManager.bindLifecycle(this)

        logAppInfo()
        Timber.d("Device : smallestScreenWidthDp : %s", ScreenUtils.getSmallestScreenWidthDp())

        // Configure analytics once the root view has been laid out
        ViewUtils.postToDecorView(this) {
            initAnalytics()
        }

        // Listen for a deferred deep link until the install referrer has been received
        if (!appSettings.wasReceiveInstallReferrer()) {
            backPressDispatcher.setDeepLinkCallback(::handleDeepLink)
            backPressDispatcher.start(this)
        }

        packDownloadWorkManager.bindLifecycle(this)
        ActivityStartHelper.afterCreate(this)
    }

    override fun onDestroy() {
        // Released before super.onDestroy, so the deep-link callback is dropped before the
        // activity finishes tearing down.
        backPressDispatcher.release()
        super.onDestroy()
        mainPresenter.detachView()

        (applicationContext as MainComponent).clearMainActivityComponent()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent so later reads of intent see this one. A null handler result
        // leaves the screen unchanged.
        setIntent(newIntent)
        lifecycleScope.launch {
            val data = mIntentNavigationHandler.handleIntent(newIntent)
            if (data != null) {
                handleIntentResult(data.first, data.second, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mainPresenter.onPause()
        // Removed here and added again in onResume, so no more than one maintenance observer is
        // active at a time.
        maintenanceManager.maintenance.removeObservers(this)
        maintenanceManager.dispose()
    }

    override fun onResume() {
        super.onResume()
        mainPresenter.onResume()
        maintenanceManager.maintenance.observe(this) { maintenance ->
            if (maintenance != null && maintenanceManager.needShowScheduledPopup()) {
                val message = maintenanceManager.getScheduledText(maintenance)
                mNavigation.showInfoPopup(message)
                maintenanceManager.scheduledPopupShowed()
            }
        }
    }

    private fun handleDeepLink(deepLink: Uri) {
        // The flag is set first, so a later onCreate skips starting the listener even if handling
        // this link fails.
        appSettings.setWasReceiveInstallReferrer()

        // Wrap the deep link into an intent for the navigation handler
        val intent = Intent()
        intent.data = deepLink

        lifecycleScope.launch {
            val data = mIntentNavigationHandler.handleIntent(intent)
            if (data != null) {
                handleIntentResult(data.first, data.second, false)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Paired with MainThreadPoster.getInstance().unregister(this) in onStop, bracketing the started period.
        MainThreadPoster.getInstance().register(this)
        // Intent handling runs only while no content fragment is shown. A restart with a screen
        // already present skips it, and a null result falls back to the first screen.
        if (contentFragment == null) {
            lifecycleScope.launch {
                val data = mIntentNavigationHandler.handleIntent(intent)
                if (data != null) {
                    handleIntentResult(data.first, data.second, true)
                } else {
                    mainPresenter.showFirstScreen()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        MainThreadPoster.getInstance().unregister(this)
    }

    private fun logAppInfo() {
        fileLogger.write("Application inited")
        fileLogger.write("Device isTablet: " + ScreenUtils.isTablet())
        fileLogger.write("WidthPixels " + ViewUtils.getActivityWidth(this))
        fileLogger.write("HeightPixels " + ViewUtils.getActivityHeight(this))
        fileLogger.write("INCHES " + ScreenUtils.getScreenDiagonal())
    }

    @Subscribe
    fun updateTopBarEvent(event: UpdateTopBarEvent) {
        updateTopBar()
    }

    @Subscribe
    fun handlePackForCoins(event: PackForCoinsEvent) {
        billingSystem.purchaseItem(event.productId)
    }
}
