package com.rentania.mpuzzle.android.adblock

import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import ads.resources.AdViewIds
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.idleUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rewardedads.AdLoaderDialog
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdBlockDetectionTest {
    companion object {
        /** The program's graph takes its hosts as the application is made, before a test's body runs. */
        @JvmStatic
        @BeforeClass
        fun xsfServerHere() { LocalServer.xsfUrl = AdStatusServer.server.url("/").toString() }
    }

    private val settings get() = AppComponentHolder.getInstance().appComponent.appSettings

    /** The program's log lines under [tag], as its Timber trees get them. */
    private fun log(tag: String) = CopyOnWriteArrayList<String>().also { lines ->
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, t: String?, message: String, e: Throwable?) { if (t == tag) lines += message }
        })
    }

    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun aPlayerWhoseAdsTheServerFindsBlockedGetsNoVideoAfterTheFirstPuzzle() {
        LocalServer.answerLogin()
        val ads = log("APPLOVIN")
        val activity = PlayKit.start()
        // The start sends the device's id and model to the status server and stores its answer.
        idleUntil { settings.isAdBlockActive() }
        assertTrue(AdStatusServer.asked.single().contains(settings.deviceId.ifEmpty { "no device id" }))

        // Ads would start with the first puzzle; the stored answer keeps them off.
        PlayKit.startGame(activity)
        idleUntil { "Ads disabled: ad block" in ads }
        val asker = Asker()
        activity.supportFragmentManager.beginTransaction().add(asker, "asker").commitNow()
        activity.navigation.showAdLoaderPopup(asker, AdRequestInfo(RewardType.COINS, RewardLocation.COINS_POPUP, null))

        // The loader gives up at once: its failure and an OK button, which closes it.
        fun loader() = asker.childFragmentManager.fragments.filterIsInstance<AdLoaderDialog>().singleOrNull()?.view
        idleUntil { loader()?.findViewById<View>(AdViewIds.btn_ok)?.let { it.isShown && it.width > 0 } == true }
        val fail = loader()!!.findViewById<View>(AdViewIds.content_fail)
        val at = IntArray(2).also { fail.getLocationInWindow(it) }
        assertTrue(fail.isShown && at[1] >= 0 && at[1] + fail.height <= fail.rootView.height)
        assertFalse(loader()!!.findViewById<View>(AdViewIds.btn_cancel).isShown)
        OfflineStart.tap(loader()!!.findViewById(AdViewIds.btn_ok))
        idleUntil { asker.outcome.isNotEmpty() }
        assertEquals(listOf("fail"), asker.outcome)
    }

    @Test
    fun aDetectedAdBlockStaysKnownWhenTheStartCannotReachTheServer() {
        // An earlier start's check found the ads blocked.
        settings.setAdBlockActiveSync(true)
        val events = log("AnalyticsEvent")

        OfflineStart.activity()
        // The start's last step, after the ad-block check, reports the app's folder sizes.
        idleUntil { events.any { it.contains("GetFolderSize") } }

        assertTrue(settings.isAdBlockActive())
    }
}

/**
 * The status server (the xsf server's "event" endpoint) on this machine, for a device whose ads
 * it finds blocked: it authorizes the device anonymously and answers the ad-block status "active".
 */
object AdStatusServer {
    val asked = CopyOnWriteArrayList<String>()

    val server: MockWebServer by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val body = request.body.readUtf8()
                    return when {
                        "\"in.anonymous_authorization\"" in body -> MockResponse().addHeader("Set-Cookie", "sid=1")
                            .setBody("""{"rc":0,"user_uid":"1","device_uid":"","sid":"1"}""")
                        "\"in.get_ad_block_status\"" in body -> MockResponse().setBody("""{"rc":0,"active":true}""").also { asked += body }
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            start()
        }
    }
}

/** A screen that asks for a video and notes the loader's outcome. */
class Asker : Fragment(), adwatch.AdListener2 {
    val outcome = mutableListOf<String>()
    override fun onAdShown(networkName: String?) { outcome += "shown" }
    override fun onAdLoadFail() { outcome += "fail" }
    override fun onAdWatchInterrupted() { outcome += "interrupted" }
}
