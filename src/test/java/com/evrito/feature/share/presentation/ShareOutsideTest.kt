package com.evrito.feature.share.presentation

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.ImageView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ShareOutsideTest {
    @Test
    fun theTutorialPuzzlesShareDialogHandsItsPictureToTheSystemShare() {
        val activity = OfflineStart.activity()
        val puzzle = OfflineStart.pack("tutorial").puzzles.single()
        activity.navigation.showShareDialog(puzzle.id, activity.supportFragmentManager)
        idleUntil { activity.supportFragmentManager.fragments.any { it is ShareDialogFragment && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().single()
        // The puzzle's picture (its placeholder first) shows once the puzzle has loaded.
        idleUntil { dialog.requireView().findViewById<ImageView>(R.id.image).drawable != null }

        // Sharing needs the network: the device is back online when the user taps "more".
        shadowOf(activity.application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED))
        OfflineStart.tap(dialog.requireView().findViewById(R.id.commonShareIcon))

        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
    }
}
