package com.rentania.presentation.confirmation

import android.content.Context
import android.view.View
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TermsOfUseConfirmationTest {
    @Test
    fun newTermsAreAskedAtStartAndOnceAccepted() {
        // The game configs of an earlier sync carry terms of use version 3 for every app version.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putString("terms_of_use_config", """{"version":3,"enabled":true,"minAppVersion":0,"maxAppVersion":2147483647}""")
            .commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragments = { controller.get().supportFragmentManager.fragments }
        fun confirm() = fragments().firstOrNull { it is TermsOfUseConfirmationFragment }?.view?.findViewById<View>(R.id.confirm_button)
        idleUntil { confirm()?.let { it.isShown && it.width > 0 } == true }

        // The button says what it does, under the terms' text.
        assertEquals("Continue", (confirm() as android.widget.TextView).text.toString())
        assertTrue(fragments().first { it is TermsOfUseConfirmationFragment }.requireView().findViewById<View>(R.id.terms_text).bottom <= confirm()!!.top)
        tap(confirm()!!)
        idleUntil { fragments().none { it is TermsOfUseConfirmationFragment } }

        // Accepted terms are not asked again when the activity starts anew.
        controller.recreate()
        idleUntil { controller.get().contentFragment != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(fragments().none { it is TermsOfUseConfirmationFragment })
    }
}
