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
import com.jaldavo.sdk.internal.AdAnalyticsService
import com.jaldavo.sdk.internal.AppInfo
import timber.log.Timber
import com.jaldavo.sdk.internal.DeeplinkActions
import com.jaldavo.sdk.internal.DeviceUtils
import com.jaldavo.sdk.internal.FcmUtils
import com.jaldavo.sdk.internal.FileLogger
import com.jaldavo.sdk.internal.GamePreferences
import com.jaldavo.sdk.internal.GoogleLogin
import com.jaldavo.sdk.internal.InstallReferrerHandler
import com.jaldavo.sdk.internal.IntentScreenView
import com.jaldavo.sdk.internal.IntentType
import com.jaldavo.sdk.internal.LK
import com.jaldavo.sdk.internal.LegacyDIProvider
import com.jaldavo.sdk.internal.MainView
import com.jaldavo.sdk.internal.MaintenanceManager
import com.jaldavo.sdk.internal.MarketController
import com.jaldavo.sdk.internal.OfferRepository
import com.jaldavo.sdk.internal.PackDownloadWorkManager
import com.jaldavo.sdk.internal.PackForCoinsEvent
import com.jaldavo.sdk.internal.TimerController
import com.jaldavo.sdk.internal.UpdateTopBarEvent
import com.jaldavo.sdk.internal.ViewLocationUtils
import com.jaldavo.sdk.internal.ViewUtils
import com.jaldavo.sdk.internal.fy4
import kotlinx.coroutines.launch

class MainActivity : FragmentLikeActivity(), MainView {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val backPressDispatcher = InstallReferrerHandler()

    override fun initFcmUtils() {
        FcmUtils.refreshRegistration(this)
    }

    lateinit var mainPresenter: IntentScreenView
    lateinit var braneDorManager: OfferRepository
    lateinit var fileLogger: FileLogger.TaggedLogger
    lateinit var appSettings: GamePreferences
    lateinit var maintenanceManager: MaintenanceManager
    lateinit var randomboxScheduler: TimerController
    lateinit var marketController: MarketController
    lateinit var googleLogin: GoogleLogin
    lateinit var ingaAnalytics: AdAnalyticsService
    lateinit var packDownloadWorkManager: PackDownloadWorkManager

    private fun initAnalytics() {
        val configurations = AdAnalyticsService.Configurations.Builder()
            .setAppId("mpuzzle")
            .setPlatform("googleplay")
            .setVersion(AppInfo.instance.version())
            .setTestUser(false)
            .setDeviceId(appSettings.getDeviceId())
            .setAppsflyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(this))
            .build()
        ingaAnalytics.configure(configurations)
    }

    private fun handleIntentResult(intentType: IntentType, intentResult: DeeplinkActions, isLaunch: Boolean) {
        mainPresenter.openIntent(intentType)

        intentResult.deeplinkClass?.let { setDeepLinkFragment(it) }

        val actions = intentResult.actions

        // On launch, reset only when no action is blocking
        if (isLaunch && actions.none { it.isBlocking }) {
            mainPresenter.reset()
        }

        // Actions are posted rather than run inline, so they run on the main thread after this
        // call returns, in list order.
        actions.forEach { mainHandler.post { it.execute() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and controller setup come before super.onCreate, so every lateinit field is
        // assigned first; reading one unassigned would throw.
        ActivitySetup.instance.beforeCreate(this)
        (applicationContext as LegacyDIProvider).inject(this)

        marketController.init(this)
        randomboxScheduler.bindLifecycle(this)
        mLanviTec.init(this)

        super.onCreate(savedInstanceState)

        setContentView(null)
        mainPresenter.attachView(this)
        // True only on a fresh start, false when recreated from saved state.
        mainPresenter.onFirstLoad(savedInstanceState == null)
        googleLogin.signIn(this)
        braneDorManager.bindLifecycle(this)

        logAppInfo()
        Timber.i("Device : smallestScreenWidthDp : %s", DeviceUtils.getSmallestScreenWidthDp())

        // Configure analytics once the root view has been laid out
        ViewUtils.runOnLayout(rootView) {
            initAnalytics()
        }

        // Listen for a deferred deep link until the install referrer has been received
        if (!appSettings.isInstallReferrerReceived()) {
            // handleDeepLink marks the referrer received, so later launches skip this listener.
            backPressDispatcher.setDeepLinkCallback(::handleDeepLink)
            backPressDispatcher.start(this)
        }

        packDownloadWorkManager.bindLifecycle(this)
        ActivityStartHelper.afterCreate(this)
    }

    override fun onDestroy() {
        // Released on every destroy, whether or not start was called in onCreate.
        backPressDispatcher.release()
        super.onDestroy()
        mainPresenter.detachView()

        (applicationContext as LegacyDIProvider).onActivityDestroyed()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent so later reads of intent, as in onStart, see this one, not
        // the launch intent.
        setIntent(newIntent)
        lifecycleScope.launch {
            val data = mIntentNavigationHandler.handleIntent(newIntent)
            if (data != null) {
                // Not a launch, so handleIntentResult never resets the presenter for intents
                // arriving while running.
                handleIntentResult(data.first, data.second, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mainPresenter.onPause()
        maintenanceManager.clearMaintenance()
    }

    override fun onResume() {
        super.onResume()
        mainPresenter.onResume()
        maintenanceManager.maintenance.observe(this) { maintenance ->
            if (maintenance != null && maintenanceManager.shouldReload()) {
                val message = maintenance.message.content.text
                val startTime = maintenanceManager.formatStartTime(maintenance)
                mNavigation.showMaintenance(message, startTime)
                maintenanceManager.recordLastCheck()
            }
        }
    }

    private fun handleDeepLink(deepLink: Uri) {
        // Marked before handling, so the listener is not restarted even when the link yields no
        // navigation.
        appSettings.markInstallReferrerReceived()

        // Wrap the deep link into an intent for the navigation handler
        val intent = Intent()
        intent.data = deepLink

        lifecycleScope.launch {
            val data = mIntentNavigationHandler.handleIntent(intent)
            if (data != null) {
                // Passed as non-launch, so the presenter is not reset here.
                handleIntentResult(data.first, data.second, false)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Paired with LK.a().l(this) in onStop, bracketing the started period.
        LK.a().j(this)
        // Only with no content fragment does the current intent pick the screen; without a result
        // the presenter is reset.
        if (contentFragment == null) {
            lifecycleScope.launch {
                val data = mIntentNavigationHandler.handleIntent(intent)
                if (data != null) {
                    // Launch mode: handleIntentResult resets unless some action is blocking.
                    handleIntentResult(data.first, data.second, true)
                } else {
                    mainPresenter.reset()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        LK.a().l(this)
    }

    private fun logAppInfo() {
        fileLogger.log("Application inited")
        fileLogger.log("Device isTablet: " + DeviceUtils.isTablet())
        fileLogger.log("WidthPixels " + ViewLocationUtils.getWidthPixels(this))
        fileLogger.log("HeightPixels " + ViewLocationUtils.getHeightPixels(this))
        fileLogger.log("INCHES " + DeviceUtils.getInches())
    }

    @fy4
    fun updateTopBarEvent(event: UpdateTopBarEvent) {
        updateTopBar()
    }

    @fy4
    fun handlePackForCoins(event: PackForCoinsEvent) {
        billingSystem.purchase(event.productId)
    }
}
