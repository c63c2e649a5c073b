package com.rentania.utils.audioad

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import api2.Logger2
import app.api.provider.EvritoApiModule
import com.evrito.api.IngaServer
import com.evrito.api.ingaserver.IngaServerImpl
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import timber.log.Timber
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi", shadows = [AudioAdTest.IngaServerHere::class], instrumentedPackages = ["app.api.provider"])
class AudioAdTest {
    /** What the program's audio-ad manager logs of an ad (tag "Audioad"): it showed, its impression, it closed. */
    private val ads = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "Audioad" && message.startsWith("Ad ")) synchronized(ads) { ads += message }
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    /**
     * The server's audio-ad behaviour as [variant] and its audio-ad game config (BEGINNER's joins of
     * 2 to 35 pieces, no cooldowns, 3 a day), stored as the program keeps them; offline, the home's card of the fresh
     * single-images puzzle is tapped, its 35-piece (BEGINNER) level started and pieces placed until two join.
     */
    private fun joinTwoPieces(variant: String) {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("behaviour_prefs", Context.MODE_PRIVATE).edit()
            .putString("behaviors", """{"Audioad":{"name":"Audioad","variant":"$variant"}}""").commit()
        app.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit().putString("audio_ad",
            """{"connectedPieces":{"BEGINNER":[${(2..35).joinToString(",")}]},"dayLimit":3,"audioadcooldown":0,"adcooldown":0,
               "evtavio":{"appKey":"k","placement":"p"},"oblatec":{"appKey":"k","placement":"p"}}""").commit()
        Timber.plant(tree)
        OfflineStart.offline()
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle(), "35", fromHome = true)
        val board = PlayKit.board(game)
        while (board.getPieces().none { (it.parent?.getCountPieces() ?: 0) > 1 }) PlayKit.dragToItsPlace(game, PlayKit.topTrayPiece(game))
    }

    @Test
    fun anAudioAdPlaysAtAConfiguredJoinAndReportsItsImpression() {
        // Yesterday's audio ads reached the day limit; they don't count today.
        OfflineStart.dataStore("AppDataStore") {
            it[intPreferencesKey("audioAdDayLimitCount")] = 3
            it[longPreferencesKey("audioAdDayLimitDate")] = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - 1
        }
        joinTwoPieces("test")
        // The game's check passes and the chosen SDK's ad plays: shown, its impression reported, closed.
        idleUntil { synchronized(ads) { ads.size >= 3 } }
        val sdk = ads.first().substringAfterLast(' ')
        assertEquals(listOf("shown", "impression", "closed").map { "Ad $it from $sdk" }, synchronized(ads) { ads.toList() })
        // The program reports the impression as it reports ad revenue: an audio impression of that SDK reaches its ad-revenue server.
        idleUntil { synchronized(LocalServer.requests) { "/collect/ad_module" in LocalServer.requests } }
        assertTrue(generateSequence { LocalServer.server.takeRequest(0, TimeUnit.SECONDS) }.map { it.body.readUtf8() }
            .any { "\"adunit_type\":\"AUDIO\"" in it && "\"network_name\":\"$sdk\"" in it })
    }

    /** The program's ad-revenue (Inga) server, answered on this machine by [LocalServer]. */
    @Implements(EvritoApiModule::class)
    class IngaServerHere {
        @Implementation
        fun provideIngaServer(logger: Logger2): IngaServer = IngaServerImpl(LocalServer.url, logger)
    }

    @Test
    fun noAudioAdPlaysWhileTheBehaviourIsOff() {
        joinTwoPieces("control")
        // The game's check (on the default dispatcher, its reads on IO) has run, and an ad it played would have reported on
        // the main thread, once both pools and the main looper are idle (the default pool alone idles while the check waits on an IO read); no ad played.
        val scheduler = Dispatchers.Default.javaClass.superclass.getDeclaredField("coroutineScheduler").apply { isAccessible = true }
        idleUntil { scheduler.get(Dispatchers.Default).toString().let { "CPUs acquired = 0}" in it && "global CPU queue size = 0," in it
            && "blocking tasks = 0," in it } && shadowOf(Looper.getMainLooper()).isIdle }
        assertEquals(emptyList<String>(), synchronized(ads) { ads.toList() })
        // Nor did the game's check count an ad towards the day's limit (it counts each start it allows).
        assertEquals(0, runBlocking { AppComponentHolder.getInstance().appComponent.appDataStore().getAudioAdShowCount() })
    }
}
