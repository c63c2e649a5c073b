package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.SubscriptionDiscountOfferDialog
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialOfferDialog
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import subscription.offers.Flavor
import subscription.offers.SubscriptionDiscountOffer
import subscription.offers.SubscriptionTrialOffer

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class SubscriptionOffersTest {
    @Test
    fun trialOfferBuyAnsweredUnpaidKeepsItOpenUnsubscribedAndDiscountOfferShowsBothPlans() {
        val activity = OfflineStart.activity()
        val fm = activity.supportFragmentManager
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }
        val finish = System.currentTimeMillis() + 3_600_000
        activity.navigation.showSubscriptionOffer(SubscriptionTrialOffer(finish), null)
        fun shownIn(dialog: Class<*>, id: Int) = fm.fragments.firstOrNull { dialog.isInstance(it) }?.view?.findViewById<View>(id)?.let { it.isShown && it.width > 0 } == true
        idleUntil { shownIn(SubscriptionTrialOfferDialog::class.java, R.id.buy_btn) }
        val trial = fm.fragments.filterIsInstance<SubscriptionTrialOfferDialog>().single()
        // No label reads a placeholder ("Top title", "Title bottom").
        assertTrue(OfflineStart.texts(trial.requireView()).none { it.endsWith(" title") || it.startsWith("Title ") })
        // The close at the top end, the buy button at the foot under the timer (the stack had the close mid-screen, the button at the top).
        fun box(id: Int) = OfflineStart.box(trial.requireView().findViewById(id))
        assertTrue(box(R.id.close_btn).right == box(R.id.bg).right && box(R.id.close_btn).bottom <= box(R.id.timer).top && box(R.id.timer).bottom <= box(R.id.buy_btn).top)
        tap(trial.requireView().findViewById(R.id.buy_btn), ms = 100)
        // The week plan's free-trial offer goes to the store, which answers unpaid.
        idleUntil { answers.isNotEmpty() }
        assertEquals(PurchaseState.PurchaseStateIdle, answers.last())
        assertTrue(trial.isAdded)
        assertFalse(SubscribeManager.getInstance().isSubscribeActive())
        tap(trial.requireView().findViewById(R.id.close_btn), ms = 100)
        assertFalse(trial.isAdded)

        activity.navigation.showSubscriptionOffer(SubscriptionDiscountOffer(finish, Flavor.CARAMEL, 50), null)
        idleUntil { shownIn(SubscriptionDiscountOfferDialog::class.java, R.id.monthly_buy_btn) }
        assertTrue(shownIn(SubscriptionDiscountOfferDialog::class.java, R.id.annually_buy_btn))
        // Once the prices are in, each buy button shows its plan, its discounted price and the discount (they read the strings' names, then no price).
        idleUntil { listOf(R.id.monthly_description, R.id.annually_description).all { shownIn(SubscriptionDiscountOfferDialog::class.java, it) } }
        val discount = fm.fragments.filterIsInstance<SubscriptionDiscountOfferDialog>().single().requireView()
        assertEquals(listOf("Monthly 0.99 USD (-50%)", "Annually 0.99 USD (-50%)"),
            listOf(R.id.monthly_buy_btn, R.id.annually_buy_btn).map { discount.findViewById<TextView>(it).text.toString() })
    }
}
