package com.rentania.mpuzzle.android.game.fragments.social.fragment

import android.view.View
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SocialLoginTest {
    @Test
    fun connectInTheLoginPopupClosesItAndLeavesTheUserSignedOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        // Only the feed opens this popup (adding a puzzle, liking or commenting signed out), and the
        // feed opens only online, its content the server's: the navigator shows it.
        activity.navigation.showLoginFbDialog()
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<SocialLoginDialogFragment>().singleOrNull()
        idleUntil { popup()?.view?.findViewById<View>(AppResourceIds.btn_positive)?.let { it.isShown && it.width > 0 } == true }

        val popup = popup()!!
        tap(popup.requireView().findViewById(AppResourceIds.btn_positive))

        assertFalse(popup.isAdded)
        assertFalse(popup.socialHelper.isLogged)
    }
}
