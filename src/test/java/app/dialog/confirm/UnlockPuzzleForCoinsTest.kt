package app.dialog.confirm

import android.os.Looper
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.rentania.mpuzzle.android.OfflineStart.tap

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class UnlockPuzzleForCoinsTest {
    @Test
    fun thePopupAsksThePriceAndWithoutTheCoinsServerThePuzzleStaysLocked() {
        val uncaught = mutableListOf<Throwable>()
        Looper.getMainLooper().thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        val activity = OfflineStart.activity()
        val puzzle = OfflineStart.pack("tutorial").puzzles.single()
        activity.mNavigation.movePuzzleSelector(puzzle.parent.id)
        OfflineStart.idle()

        val selector = activity.contentFragment!!
        // Nothing in the program opens this popup (the selector's router has the call, no control makes it): the navigator opens it.
        activity.mNavigation.showPuzzleUnlockForCoinsConfirmPopup(puzzle.id, 30, selector)
        OfflineStart.idle()
        val popup = selector.childFragmentManager.fragments.filterIsInstance<PuzzleUnlockForCoinsConfirmPopupFragment>().single()
        assertTrue(OfflineStart.texts(popup.requireView()).contains(activity.getString(R.string.product_buy_for_coins, 30)))

        tap(popup.requireView().findViewById(AppResourceIds.btn_positive), ms = 100)
        // The spend waits for the coins sync with the server, which fails without network: the
        // selector says so, and the puzzle stays locked.
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_error_message) }
        assertEquals(emptyList<Throwable>(), uncaught)
        assertFalse(popup.isAdded)
        assertEquals(selector, activity.contentFragment)
        assertTrue(activity.supportFragmentManager.fragments.none { it is com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment })
    }
}
