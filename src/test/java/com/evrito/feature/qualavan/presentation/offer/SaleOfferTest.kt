package com.evrito.feature.qualavan.presentation.offer

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evrito.feature.qualavan.data.QualaVanOffer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import testutil.cutTexts
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.composeNodes
import testutil.composeTexts

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class SaleOfferTest {
    @Test
    fun saleOfferShowsItsSubscribeButtonAndPriceWhoseSubscribeAsksTheStoreWhichAnswersUnpaidAndClosesOnItsCloseButton() {
        val activity = OfflineStart.activity()
        val fm = activity.supportFragmentManager
        // The navigator: the offer comes only from the server's config (QualaVanManagerImpl), which a
        // deep link then opens over the home; no server is reachable here. The offer is one the store has set up on the
        // month's plan.
        activity.navigation.showQualaVanOffer(QualaVanOffer("subscription_1month", "p1m", "discount50for3months", "SalePopup", "Sale", "#FFFFFFFF"), fm)
        shadowOf(Looper.getMainLooper()).idle()
        val view = fm.fragments.filterIsInstance<QualaVanOfferDialog>().single().requireView()
        val texts = composeTexts(view)
        assertTrue(texts.contains(activity.getString(R.string.subscribe)))
        assertTrue(texts.contains(activity.getString(R.string.subscription_sale_offer_price_description)))
        assertEquals(emptyList<String>(), cutTexts(view))

        // A control, tapped at its centre through the dialog's window.
        fun tap(node: SemanticsNode) {
            val at = node.boundsInWindow.center
            val t = SystemClock.uptimeMillis()
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.x, at.y, 0))
            }
        }

        // Subscribe, on the phone as on a tablet (it was disabled on the phone), asks the store for the offer; the store
        // answers unpaid, and nothing is granted: the offer stays open and the player has no subscription.
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }
        tap(composeNodes(view).single { n ->
            n.config.contains(SemanticsActions.OnClick) && activity.getString(R.string.subscribe) in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        })
        idleUntil { answers.isNotEmpty() }
        assertEquals(listOf(PurchaseState.PurchaseStateIdle), answers)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.single { it is QualaVanOfferDialog }.isAdded)
        assertFalse(SubscribeManager.getInstance().isSubscribeActive())
        assertTrue(activity.billingSystem.getPurchasedItems().isEmpty())

        // The close control (the last one that takes a tap).
        tap(composeNodes(view).last { it.config.contains(SemanticsProperties.Role) && it.config.contains(SemanticsActions.OnClick) })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.none { it is QualaVanOfferDialog })
    }
}
