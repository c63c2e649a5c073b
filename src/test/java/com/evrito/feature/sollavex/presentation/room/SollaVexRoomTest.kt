package com.evrito.feature.sollavex.presentation.room

import android.graphics.Rect
import android.view.View
import com.evrito.feature.sollavex.data.SollaVexPhase
import com.evrito.feature.sollavex.presentation.action.SollaVexActionDialogFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SollaVexRoomTest {
    @Test
    fun roomOpensAndItsCloseButtonClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // The home shows the event's start popup; its action button opens the room.
        activity.navigation.moveDialog(DialogNavigatorImpl().getSollaVexAction(SollaVexPhase.START, null))
        fun action(id: Int) = fm.fragments.filterIsInstance<SollaVexActionDialogFragment>().singleOrNull()?.view?.findViewById<View>(id)
        // A popup: the title at the top, the close at its top end, the banner, the text, the button at the foot (the stack had the button first).
        idleUntil { action(R.id.action_btn)?.let { it.isShown && it.width > 0 } == true }
        val (title, shut) = OfflineStart.box(action(R.id.title_text)!!) to OfflineStart.box(action(R.id.close_btn)!!)
        assertTrue(shut.top < title.bottom && shut.left >= title.right)
        assertTrue(title.bottom <= OfflineStart.box(action(R.id.banner)!!).top && OfflineStart.box(action(R.id.description_text)!!).bottom <= OfflineStart.box(action(R.id.action_btn)!!).top)
        OfflineStart.tap(action(R.id.action_btn)!!)
        fun close() = fm.fragments.filterIsInstance<SollaVexRoomDialog>().singleOrNull()?.view?.findViewById<View>(R.id.close_btn)
        idleUntil { close()?.let { it.isShown && it.width > 0 } == true }
        // Its play button shows on the phone's screen (the loading cover had pushed it below).
        val play = close()!!.rootView.findViewById<View>(R.id.play_btn)
        assertTrue(play.isShown && Rect(0, 0, play.rootView.width, play.rootView.height).contains(OfflineStart.box(play)))
        // The info button shows its picture; the item chooser's confirm stays gone until the code shows the chooser.
        assertNotNull(play.rootView.findViewById<android.widget.ImageView>(R.id.info_btn).drawable)
        assertFalse(play.rootView.findViewById<View>(R.id.confirm_item_btn).isShown)
        // At rest, nothing loading, the loading cover does not lie over the room (it showed until the code first hid it).
        assertFalse(play.rootView.findViewById<View>(R.id.loading).isShown)
        // The progress lines' layer reaches the strip's foot, under its row of levels (it had ended 56dp above it).
        val progress = play.rootView.findViewById<View>(R.id.progress)
        assertEquals(OfflineStart.box(progress).bottom, OfflineStart.box(progress.findViewById(R.id.linesContainer)).bottom)


        OfflineStart.tap(close()!!)
        idleUntil { fm.fragments.none { it is SollaVexRoomDialog } }
    }
}
