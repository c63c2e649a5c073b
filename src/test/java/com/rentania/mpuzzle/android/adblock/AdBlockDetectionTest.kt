package com.rentania.mpuzzle.android.adblock

import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import ads.resources.AdViewIds
import android.content.Context
import android.view.View
import app.api.provider.EvritoApiModule
import com.evrito.api.loginserver.LoginServerConfig
import com.evrito.api.xcfserver.XsfServerConfig
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.idleUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import rewardedads.AdLoaderDialog
import rewardedads.RewardedVideoTest
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdBlockDetectionTest {
    private val settings get() = AppComponentHolder.getInstance().appComponent.appSettings

    /** The program's log lines under [tag], as its Timber trees get them. */
    private fun log(tag: String) = CopyOnWriteArrayList<String>().also { lines ->
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, t: String?, message: String, e: Throwable?) { if (t == tag) lines += message }
        })
    }

    @Test
    @Config(shadows = [ShadowAdStatusHosts::class], instrumentedPackages = ["app.api.provider"])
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
        val asker = RewardedVideoTest.Asker()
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

/** Points the login server at [LocalServer] and the xsf server at [AdStatusServer]. */
@Implements(EvritoApiModule::class)
class ShadowAdStatusHosts {
    @RealObject
    private lateinit var module: EvritoApiModule

    @Implementation
    fun provideEvritoApiConfig(): LoginServerConfig =
        reflector(Module::class.java, module).provideEvritoApiConfig().copy(loginServerUrl = LocalServer.url)

    @Implementation
    fun provideXsfServerConfig(appContext: Context): XsfServerConfig =
        reflector(Module::class.java, module).provideXsfServerConfig(appContext)
            .copy(serverUrl = AdStatusServer.server.url("/").toString())

    @ForType(EvritoApiModule::class)
    interface Module {
        @Direct
        fun provideEvritoApiConfig(): LoginServerConfig

        @Direct
        fun provideXsfServerConfig(appContext: Context): XsfServerConfig
    }
}
