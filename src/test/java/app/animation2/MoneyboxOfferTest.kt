package app.animation2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.moneybox.res.MoneyboxIds
import app.offers.prefs.OfferSystemSettings
import com.rentania.mpuzzle.gp.R
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import moneybox2.MoneyboxOfferState
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class MoneyboxOfferTest {
    @Test
    fun moneyboxFilledToItsCheckpointOffersToBreakItAtTheStorePrice() {
        // The coins the moneybox has gathered, as the program keeps them: its first checkpoint (3000).
        OfferSystemSettings(RuntimeEnvironment.getApplication()).moneyboxOfferState = MoneyboxOfferState(3000, true)
        // Frames come only as the test moves the clock: the popup's shimmer runs for ever.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()

        activity.mNavigation.showMoneyboxOfferPopup()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MoneyboxPopup && it.view != null } }

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<MoneyboxPopup>().single()
        val view = popup.requireView()
        val breakButton = view.findViewById<TextView>(MoneyboxIds.confirm_btn)
        // The bar's labels (its ends and the checkpoint), added once the bar has its width, then laid out.
        val labels = view.findViewById<ViewGroup>(MoneyboxIds.checkpoint_holder)
        idleUntil { breakButton.text.contains("0.99 USD") && labels.childCount == 3 && !labels.isLayoutRequested }
        assertTrue(popup.isAdded && !popup.isRemoving)
        val window = Rect(0, 0, view.rootView.width, view.rootView.height)
        assertTrue(breakButton.isShown && breakButton.width > 0 && window.contains(OfflineStart.box(breakButton)))
        assertTrue(window.contains(OfflineStart.box(view.findViewById<View>(MoneyboxIds.pig_holder))))
        assertEquals("Moneybox", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(listOf("0", "3000", "5000"), labels.children.sortedBy { it.x }.map { (it as TextView).text.toString() }.toList())
        assertTrue(labels.children.all { it.width > 0 && it.height > 0 })
        // The page lies behind the content: the drawn window beside the description shows its colour.
        val drawn = Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888).also { view.rootView.draw(Canvas(it)) }
        val page = BitmapFactory.decodeResource(view.resources, R.drawable.popup_bg).let { it.getPixel(it.width / 2, it.height / 2) }
        val description = OfflineStart.box(view.findViewById<View>(MoneyboxIds.description))
        assertEquals(page, drawn.getPixel(description.left - 4, description.centerY()))
    }
}
