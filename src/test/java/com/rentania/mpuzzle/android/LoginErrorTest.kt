package com.rentania.mpuzzle.android

import app.di4.MainComponent
import com.evrito.api.loginserver.LoginResponseException
import com.rentania.mpuzzle.android.api.LoginState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginErrorTest {
    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun anErrorAnswerToTheLoginIsReportedAndTheSessionStartGoesOutWithoutAToken() {
        LocalServer.answers["/app/"] = {
            MockResponse().setBody("""{"status":"error","salt":"0","reason":{"err_code":3,"err_msg":"banned"}}""")
        }
        while (LocalServer.server.takeRequest(0, TimeUnit.MILLISECONDS) != null) Unit
        val app = RuntimeEnvironment.getApplication() as MainComponent
        val states = mutableListOf<LoginState?>()
        app.evritoApiManager.loginListener.subscribe { synchronized(states) { states += it } }
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        try {
            OfflineStart.activity()
            // The start's session call logs in first: on the error it goes on with no token.
            var sessionStartSent = false
            idleUntil {
                generateSequence { LocalServer.server.takeRequest(0, TimeUnit.MILLISECONDS) }
                    .forEach { if ("session_start" in it.body.readUtf8()) sessionStartSent = true }
                sessionStartSent || synchronized(uncaught) { uncaught.isNotEmpty() }
            }

            assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
            assertTrue(sessionStartSent)
            val error = synchronized(states) { states.first { it!!.isError } }!!.error
            assertTrue(error is LoginResponseException && "code 3, message banned" in error.message!!)
            assertTrue(app.evritoApi.loginServer.token.isNullOrEmpty())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
