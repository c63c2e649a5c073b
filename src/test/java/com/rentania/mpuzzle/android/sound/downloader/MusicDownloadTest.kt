package com.rentania.mpuzzle.android.sound.downloader

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di4.MainComponent
import audio.Music
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.SystemJobs
import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MusicDownloadTest {
    @Test
    fun aTrackOfTheServersListIsDownloadedAndStored() {
        LocalServer.answers["/upload/sounds/7.mp3"] = { MockResponse().setBody("a track's bytes") }
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        val music = (app as MainComponent).musicRepository

        // A track as the shop server's sound list gives it: its file on the static server.
        val path = LocalServer.url + "upload/sounds/7.mp3"
        runBlocking {
            music.insertMusic(listOf(Music(7, "Calm", 1, path, "", 0, 0)))
            music.downloadMusic(7)
        }
        val queue = WorkManager.getInstance(app)
        SystemJobs.runUntil { queue.getWorkInfosForUniqueWork("music_download_work_7").get().single().state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, queue.getWorkInfosForUniqueWork("music_download_work_7").get().single().state)
        assertTrue(synchronized(LocalServer.requests) { "/upload/sounds/7.mp3" in LocalServer.requests })
        val stored = File(app.getDir("music", 0), "7.mp3")
        assertEquals("a track's bytes", stored.readText())
        assertEquals(stored.absolutePath, music.allMusicSingle.blockingGet().single { it.id == 7 }.localPath)
    }

    @Test
    fun aTrackAskedForWhileAnotherDownloadIsPendingIsDownloadedToo() {
        LocalServer.answers["/upload/sounds/7.mp3"] = { MockResponse().setBody("a track's bytes") }
        LocalServer.answers["/upload/sounds/8.mp3"] = { MockResponse().setBody("another track's bytes") }
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        val music = (app as MainComponent).musicRepository

        // The user asks for a second track before the first one's download has run.
        runBlocking {
            music.insertMusic(listOf(Music(7, "Calm", 1, LocalServer.url + "upload/sounds/7.mp3", "", 0, 0),
                Music(8, "Rain", 2, LocalServer.url + "upload/sounds/8.mp3", "", 0, 0)))
            music.downloadMusic(7)
            music.downloadMusic(8)
        }
        val queue = WorkManager.getInstance(app)
        SystemJobs.runUntil { queue.getWorkInfosByTag(MusicDownloaderWork::class.java.name).get().let { works -> works.isNotEmpty() && works.all { it.state.isFinished } } }

        assertEquals("another track's bytes", File(app.getDir("music", 0), "8.mp3").takeIf { it.exists() }?.readText())
    }
}
