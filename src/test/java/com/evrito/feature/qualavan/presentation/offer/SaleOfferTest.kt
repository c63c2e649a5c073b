package com.evrito.feature.qualavan.presentation.offer

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.evrito.feature.qualavan.data.QualaVanOffer
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import testutil.cutTexts
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.composeNodes
import testutil.composeTexts

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class SaleOfferTest {
    @Test
    fun saleOfferShowsItsSubscribeButtonAndPriceAndClosesOnItsCloseButton() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // The navigator: the offer comes only from the server's config (QualaVanManagerImpl), which a
        // deep link then opens over the home; no server is reachable here.
        activity.navigation.showQualaVanOffer(QualaVanOffer("subscription_1month", "p1m", "sale", "SalePopup", "Sale", "#FFFFFFFF"), fm)
        shadowOf(Looper.getMainLooper()).idle()
        val view = fm.fragments.filterIsInstance<QualaVanOfferDialog>().single().requireView()
        val texts = composeTexts(view)
        assertTrue(texts.contains(activity.getString(R.string.subscribe)))
        assertTrue(texts.contains(activity.getString(R.string.subscription_sale_offer_price_description)))
        assertEquals(emptyList<String>(), cutTexts(view))

        // The close control (the last one that takes a tap), tapped at its centre through the dialog's window.
        val close = composeNodes(view).last { it.config.contains(SemanticsProperties.Role) && it.config.contains(SemanticsActions.OnClick) }
            .boundsInWindow.center
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, close.x, close.y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.none { it is QualaVanOfferDialog })
    }
}
