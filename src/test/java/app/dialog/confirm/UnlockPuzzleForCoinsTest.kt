package app.dialog.confirm

import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowAssetDirListing
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAssetDirListing::class])
class UnlockPuzzleForCoinsTest {
    @Test
    fun thePopupAsksThePriceAndWithoutTheCoinsServerThePuzzleStaysLocked() {
        val activity = OfflineStart.activity()
        val puzzle = OfflineStart.pack("tutorial").puzzles.single()
        activity.mNavigation.movePuzzleSelector(puzzle.parent.id)
        OfflineStart.idle()

        val selector = activity.contentFragment!!
        activity.mNavigation.showPuzzleUnlockForCoinsConfirmPopup(puzzle.id, 30, selector)
        OfflineStart.idle()
        val popup = selector.childFragmentManager.fragments.filterIsInstance<PuzzleUnlockForCoinsConfirmPopupFragment>().single()
        assertTrue(OfflineStart.texts(popup.requireView()).contains(activity.getString(R.string.product_buy_for_coins, 30)))

        popup.requireView().findViewById<android.view.View>(AppResourceIds.btn_positive).performClick()
        OfflineStart.idle()
        // The spend waits for the coins sync with the server, which never answers without network.
        assertFalse(popup.isAdded)
        assertEquals(selector, activity.contentFragment)
        assertTrue(activity.supportFragmentManager.fragments.none { it is com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment })
    }
}
