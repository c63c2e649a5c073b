package app.notenoughcoins

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenterImpl
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class NotEnoughCoinsTest {
    @Test
    fun notEnoughCoinsDialogSendsTheUserToSolvePuzzlesForCoins() {
        val activity = OfflineStart.activity()

        activity.mNavigation.showNotEnoughCoinsDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NotEnoughCoinsDialogFragment>().single()

        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        OfflineStart.tap(dialog.requireView().findViewById(R.id.solve_puzzle_btn))
        idleUntil { activity.contentFragment is PackageSelectorFragment }

        assertTrue(activity.supportFragmentManager.fragments.none { it is NotEnoughCoinsDialogFragment })
        assertTrue(activity.contentFragment is PackageSelectorFragment)
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun watchAdOpensANewRandomBoxWhoseVideoDealsTheCardsToPick() {
        val activity = PlayKit.start()
        // Ads start once consent is settled and a first puzzle is launched; a new player's first visit to
        // the packs activates the random box and shows it once by itself.
        PlayKit.startGame(activity)
        PlayKit.awaitRewardedVideo(activity)
        activity.mNavigation.movePackageSelector(null)
        idleUntil { activity.contentFragment is RandomBoxFragment }
        PlayKit.settle(40)
        val shownByItself = activity.contentFragment

        activity.mNavigation.showNotEnoughCoinsDialog()
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<NotEnoughCoinsDialogFragment>().singleOrNull()
        idleUntil { dialog()?.view?.findViewById<View>(R.id.watch_ad_btn)?.let { it.isShown && it.isEnabled } == true }
        OfflineStart.tap(dialog()!!.requireView().findViewById(R.id.watch_ad_btn), ms = 100)
        idleUntil { activity.contentFragment.let { it is RandomBoxFragment && it !== shownByItself } && dialog() == null }

        val box = activity.contentFragment as RandomBoxFragment
        fun videoButton() = views(box.requireView()).firstOrNull { it.id == R.id.btn_video && it.hasOnClickListeners() && it.isShown }
        idleUntil { videoButton() != null }
        assertTrue(views(videoButton()!!).any { it.id == R.id.text_watch_video && (it as TextView).text.isNotEmpty() })
        OfflineStart.tap(videoButton()!!, ms = 100)
        // The stand-in's rewarded video is watched: the box deals its cards for the player to pick one
        // (the pick's credit is RandomBoxTest's).
        idleUntil { box.presenter.state == RandomBoxPresenterImpl.State.SCENE_GRID_WAIT_CLICK }
        assertEquals(RandomBoxPresenterImpl.RewardState.NONE, box.presenter.rewardState)
    }
}
