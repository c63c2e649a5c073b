package com.rentania.presentation.description

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.rentania.domain.EventType
import com.rentania.domain.PremiumFeature
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.mpuzzle.gp.R
import com.rentania.presentation.plans.SubscriptionNewPlansFragment
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscribeSource
import com.rentania.utils.analytics.SubscriptionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.rentania.mpuzzle.android.OfflineStart.box
import com.rentania.mpuzzle.android.OfflineStart.tap
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SubscribeTest {
    @Test
    fun pitchListsFeaturesOpensPlansAndAPurchaseOfEachPlanIsAnsweredUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }
        // Each plan with the button it shows once the plans are loaded: the week plan's is green.
        val plans = listOf<Pair<(SubscriptionNewPlansFragment) -> View, Int>>(
            { f: SubscriptionNewPlansFragment -> f.weekPlan } to R.id.confirm_btn_green,
            { f: SubscriptionNewPlansFragment -> f.monthPlan } to R.id.confirm_btn_brown,
            { f: SubscriptionNewPlansFragment -> f.yearPlan } to R.id.confirm_btn_brown,
        )

        plans.forEachIndexed { i, (plan, button) ->
            activity.navigation.moveSubscribe(PaywallSource.Auto)
            idleUntil { activity.supportFragmentManager.fragments.any { it is SubscribeNewFragment && it.view != null } }
            val pitch = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeNewFragment>().single()
            // Its page shows a picture behind the texts (it had none: the screen under it showed through the texts).
            assertTrue(pitch.recyclerView.adapter!!.itemCount > 0 && pitch.popupBg.drawable != null)
            // The pitch reads down the window: close button, features list, confirm button, each whole and clear of the next (the confirm button sat on top, the close button over the foot of the list).
            idleUntil { pitch.confirmBtn.isLaidOut }
            val (close, list, confirm) = listOf(pitch.closeBtn, pitch.recyclerView, pitch.confirmBtn).map { box(it) }
            assertTrue(listOf(close, list, confirm).all { pitch.requireView().rootView.let { w -> Rect(0, 0, w.width, w.height) }.contains(it) } && close.bottom <= list.top && list.bottom <= confirm.top)

            // A feature's row: its icon at the start, the title beside it, the description under the title (they stood one under another, the description first).
            idleUntil { pitch.recyclerView.childCount > 0 && pitch.recyclerView.getChildAt(0).isLaidOut }
            val (icon, title, text) = listOf(R.id.image, R.id.title, R.id.description).map { box(pitch.recyclerView.getChildAt(0).findViewById(it)) }
            assertTrue(icon.right <= title.left && title.top == icon.top && title.bottom <= text.top && icon.right <= text.left)
            tap(pitch.confirmBtn, ms = 100)
            idleUntil { pitch.childFragmentManager.fragments.any { it is SubscriptionNewPlansFragment && it.view != null } }
            val screen = pitch.childFragmentManager.fragments.filterIsInstance<SubscriptionNewPlansFragment>().single()
            val price = { p: (SubscriptionNewPlansFragment) -> View -> p(screen).findViewById<TextView>(R.id.price).text.toString() }
            idleUntil { plans.all { price(it.first) == "0.99 USD" } }
            assertFalse(screen.loadingView.isShown)
            // The plans' page hides the pitch under it: a plan's name reads on it (it had none, the names lay grey over the dimmed pitch's features).
            val page = screen.requireView().rootView.let { w -> android.graphics.Bitmap.createBitmap(w.width, w.height, android.graphics.Bitmap.Config.ARGB_8888).also { w.draw(android.graphics.Canvas(it)) } }
            val name = plan(screen).findViewById<TextView>(R.id.title)
            val under = box(name).let { page.getPixel(it.left - 4, it.centerY()) }
            assertTrue(android.graphics.Color.alpha(under) == 255 && androidx.core.graphics.ColorUtils.calculateContrast(name.currentTextColor, under) >= 4.5)
            // Each plan's card, with the button it shows, lies whole in the window, clear of the other cards (they overlapped).
            val window = screen.requireView().rootView.let { Rect(0, 0, it.width, it.height) }
            val boxes = plans.map { (p, b) -> box(p(screen)) to p(screen).findViewById<View>(b).let { assertTrue(it.isShown); box(it) } }
            assertTrue(boxes.all { (card, btn) -> window.contains(card) && card.contains(btn) })
            assertTrue(boxes.indices.all { a -> (a + 1 until boxes.size).none { Rect.intersects(boxes[a].first, boxes[it].first) } })
            // The plan's buy button says what it does (it read "Confirm green", "Confirm brown").
            assertEquals("Subscribe", plan(screen).findViewById<TextView>(button).text.toString())
            tap(plan(screen).findViewById(button), ms = 100)
            idleUntil { answers.size == i + 1 }

            assertFalse(pitch.isAdded)
            assertEquals(PurchaseState.PurchaseStateIdle, answers.last())
            assertFalse(SubscribeManager.getInstance().isSubscribeActive())
        }
    }

    @Test
    fun weekPlanTappedWhileThePlansStillLoadIsAnsweredUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }
        activity.navigation.moveSubscribe(PaywallSource.Auto)
        idleUntil { activity.billingSystem.isSetUp() && activity.supportFragmentManager.fragments.any { it is SubscribeNewFragment && it.view != null } }
        val pitch = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeNewFragment>().single()
        val screen = SubscriptionNewPlansFragment().apply {
            arguments = SubscriptionNewPlansFragment.createArguments(SubscriptionInfo(PaywallSource.Auto, SubscribeSource.DEFAULT), EventType.NEW, PremiumFeature.NOADS)
        }
        pitch.childFragmentManager.beginTransaction().add(screen, null).commitNow()
        // The week plan is tapped before its price arrives (the app stopped on it).
        assertEquals(View.VISIBLE, screen.loadingView.visibility)
        screen.weekPlan.findViewById<View>(R.id.confirm_btn_green).performClick()
        idleUntil { answers.size == 1 }

        assertEquals(PurchaseState.PurchaseStateIdle, answers.last())
    }

    @Test
    fun charityPitchReadsDownTheWindowCloseTitleFeaturesPriceConfirm() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // As the shop's charity banner opens it.
        activity.navigation.moveCharitySubscription(SubscriptionInfo(PaywallSource.CategoryBanner, SubscribeSource.CHARITY))
        idleUntil { activity.supportFragmentManager.fragments.any { it is SubscribeNewFragment && it.view != null } }
        val pitch = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeNewFragment>().single()
        val price = pitch.requireView().findViewById<TextView>(R.id.charity_price)
        idleUntil { pitch.recyclerView.adapter!!.itemCount > 0 && price.isShown && price.text.isNotEmpty() && pitch.confirmBtn.isLaidOut && price.isLaidOut }
        // The charity pitch reads down the window: close button, title, features list, price, confirm button, each whole and clear of the next (they stood in a stack, the confirm button on top).
        val boxes = listOf(pitch.closeBtn, pitch.popupTitle, pitch.recyclerView, price, pitch.confirmBtn).map { box(it) }
        val window = pitch.requireView().rootView.let { Rect(0, 0, it.width, it.height) }
        assertTrue(boxes.all { window.contains(it) } && boxes.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        // With no charity skin from the server its page shows the placeholder behind the texts (it had none).
        assertTrue(pitch.popupBg.drawable != null)
    }

    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun aSubscriptionTheServerReportsAtTheStartIsAnnouncedToTheScreens() {
        // The shop server reports an active subscription that ends in a day, as one bought on another device.
        LocalServer.answerLogin()
        val end = System.currentTimeMillis() / 1000 + 86_400
        LocalServer.answers["/api/user/subscription/get/"] = {
            MockResponse().setBody("""{"status":"ok","is_user_subs":true,"end_time":$end,"auto_renewing":1,"type":"default","had_subscription":true}""")
        }
        OfflineStart.androidId()
        val announced = CopyOnWriteArrayList<SubscriptionData>()
        SubscribeManager.getInstance().subscriptionObservable.subscribe { announced.add(it) }
        OfflineStart.activity(offline = false)
        // The start's sync tells the screens that listen (it stored the subscription and told none of them).
        idleUntil { announced.isNotEmpty() }
        assertEquals(SubscriptionData(end * 1000, SubscribeSource.DEFAULT), announced.first())
    }
}
