package com.rentania.mpuzzle.android.game.fragments.dialog.product

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di4.MainComponent
import app.puzzle.model.Picture
import app.puzzle.model.Product
import app.ui.binding3.ProductFragmentBinding
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.game.fragments.product.PackFragment
import com.rentania.mpuzzle.android.game.fragments.product.ProductBoxAnimator
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.analytics.PromoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
class BuyPackForMoneyTest {
    @Test
    fun thePackScreensBuyForMoneyStartsThePurchaseFlowWhichIsAnsweredUnpaidAndChangesNothing() {
        // The shop server hands a paid pack's archive only for a purchase (its error 4), as to a player who hasn't paid.
        LocalServer.answerLogin()
        LocalServer.answers["/api/webshop/product_download/free/"] = {
            MockResponse().setBody("""{"status":"error","error":{"errorCode":4,"description":"purchase required"}}""")
        }
        val activity = OfflineStart.activity(offline = false)
        // A pack of two puzzles that the shop sells for money or coins, as the shop's sync stores it.
        val product = Product(7, "pack_7", LocalServer.url + "pack_7.png", 1, null, "Harbours", Date(), "pack", 0, false, 2, false,
            true, false, 30, 0.0, null, 0, 0, emptyList(), null, null, null, null, null, "pack_7")
        val pictures = (1..2).map { Picture(it.toLong(), it, "", LocalServer.url + "icon$it.png", "", 0L, false, "pack_7", null) }
        val shop = (activity.application as MainComponent).dataController
        Executors.newSingleThreadExecutor().submit { runBlocking { shop.updateProducts(listOf(product), false) }; shop.updatePictures(pictures) }.get()
        val coinsBefore = CoinsManager.getInstance().coinsCount
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }

        // The pack's screen and its Get button, then the buy dialog's money option at the store's price.
        activity.navigation.moveProduct("pack_7", PromoSource.CATEGORY, null)
        idleUntil { (activity.contentFragment as? PackFragment)?.view?.findViewById<View>(R.id.get_btn)?.hasOnClickListeners() == true }
        val pack = activity.contentFragment as PackFragment
        // The pack's header card: its banner at the top, the icon under it and the title beside the icon (the stack had them one under another).
        idleUntil { pack.requireView().findViewById<View>(R.id.title)?.let { it.isShown && it.width > 0 } == true }
        val header = pack.requireView().findViewById<View>(R.id.title).parent as View
        // No gift button on it: only the pack's puzzles screen sets one (a pack is sent as a gift from the buy dialog); it had shown "Buy gift", which did nothing.
        assertFalse(header.findViewById<View>(R.id.buyGiftBtn).isShown)
        fun box(id: Int) = OfflineStart.box(header.findViewById(id))
        assertTrue(box(R.id.banner).bottom <= box(R.id.icon).top && box(R.id.icon).right <= box(R.id.title).left && box(R.id.title).top == box(R.id.icon).top)
        // The icon, which the pack item doesn't carry, shows the placeholder (it stayed blank).
        assertTrue(header.findViewById<android.widget.ImageView>(R.id.icon).drawable != null)
        OfflineStart.tap(pack.requireView().findViewById(R.id.get_btn))
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<BuyProductDialogFragment>().singleOrNull()?.view
        idleUntil { dialog()?.findViewById<TextView>(R.id.buy_for_money_text)?.text?.contains("0.99 USD") == true }
        val money = dialog()!!.findViewById<View>(R.id.buy_for_money)
        idleUntil { money.isShown && money.alpha == 1f }
        // The options one under another, 8dp apart; one that the code hides (here the coins', as with no coin price) leaves
        // no gap (they had stood at fixed margins, 56dp apart, so a hidden one left 56dp empty).
        val options = listOf(R.id.subscribe, R.id.buy_for_coins, R.id.buy_for_gift, R.id.buy_for_money).map { dialog()!!.findViewById<View>(it) }
        options[1].visibility = View.GONE
        idleUntil { !options[3].isLayoutRequested }
        val gap = (8 * activity.resources.displayMetrics.density).toInt()
        assertTrue(options.filter { it.isShown }.map { OfflineStart.box(it) }.zipWithNext().all { (a, b) -> b.top - a.bottom == gap })
        OfflineStart.tap(money)

        // The server asks for the purchase; the store's flow ends unpaid.
        idleUntil { answers.isNotEmpty() }
        assertTrue(synchronized(LocalServer.requests) { "/api/webshop/product_download/free/" in LocalServer.requests })
        assertEquals(listOf(PurchaseState.PurchaseStateIdle), answers)
        assertEquals(coinsBefore, CoinsManager.getInstance().coinsCount)
        assertFalse(OfflineStart.db { it.isPackageExist("pack_7") })
        assertTrue(dialog() == null)
        // The pack screen stays as it was: its Get button, no purchase in progress.
        assertTrue(pack.requireView().findViewById<View>(R.id.get_btn).isShown)
        assertFalse(pack.requireView().findViewById<View>(R.id.buy_progress_panel).isShown)
    }

    @Test
    fun thePackScreenStoppedAsItsBoxAnimationStartsNeverSendsTheScreenBack() {
        // The pack screen's box animation, here with no puzzle tiles; the screen stops before the posted centring runs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = ProductFragmentBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        var movedBack = false
        val animator = ProductBoxAnimator(activity, binding) { movedBack = true }
        animator.startDownloadAnimation()
        animator.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The posted centring had started the whole chain anyway, and its end sent the stopped screen back.
        assertFalse(movedBack)
    }
}
