package com.rentania.mpuzzle.android.game.fragments.dialog.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di4.MainComponent
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.game.fragments.product.PackFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxFragment
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseListAdapter
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.gp.R
import com.squareup.picasso.PicassoProvider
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The player starts online, the shop server's showcase offering a pack ([LocalServer.answerShowcasePack]),
 * and taps the pack's card on the home: the pack's page, once its Get button is ready. Needs [ShadowServerHosts].
 */
fun packPageFromTheShowcase(): Pair<MainActivity, PackFragment> {
    LocalServer.answerLogin()
    LocalServer.answerShowcasePack()
    // The home's animations never end: frames come only as the test moves the clock.
    ShadowChoreographer.setPaused(true)
    OfflineStart.androidId()
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The start syncs the shop: the showcase's block lists the pack.
    val shop = (activity.application as MainComponent).dataController
    idleUntil { runBlocking { shop.getBlockContentFull(5, BlockType.BLOCK_TYPE_CONTENT) }?.contentItems?.any { it.product != null } == true }
    // Offline the home opens without its online popups; the player closes the first start's offers, and the network is back.
    OfflineStart.offline()
    OfflineStart.home(activity)
    OfflineStart.closeFirstOffer(activity)
    OfflineStart.closeConversionOffer(activity)
    OfflineStart.online()
    fun cards(v: View): List<View> = (v as? RecyclerView)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it) is ShowcaseListAdapter.AdProductViewHolder }
    } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cards(g.getChildAt(it)) } }.orEmpty()
    fun card() = cards(activity.contentFragment!!.requireView()).singleOrNull()
    // The card, once the list rests (a tap on a moving list only stops it).
    fun tapCard() {
        idleUntil { card()?.let { it.isShown && it.width > 0 && (it.parent as RecyclerView).scrollState == RecyclerView.SCROLL_STATE_IDLE } == true }
        OfflineStart.tap(card()!!, ms = 100)
    }
    fun page() = (activity.contentFragment as? PackFragment)?.view?.findViewById<View>(R.id.get_btn)?.let { it.isShown && it.hasOnClickListeners() } == true
    fun box() = activity.contentFragment as? RandomBoxFragment
    tapCard()
    // Online, the home may first show the random box by itself: the player closes it and taps the card again.
    idleUntil { page() || box() != null }
    if (box() != null) {
        fun close() = box()?.view?.findViewById<View>(R.id.ads_close)
        idleUntil { close()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(close()!!, ms = 100)
        idleUntil { activity.packageSelectorFragmentClass.isInstance(activity.contentFragment) }
        tapCard()
    }
    idleUntil { page() }
    return activity to activity.contentFragment as PackFragment
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
class BuyPackForMoneyTest {
    @Test
    fun thePackScreensBuyForMoneyStartsThePurchaseFlowWhichIsAnsweredUnpaidAndChangesNothing() {
        // The shop server hands a paid pack's archive only for a purchase (its error 4), as to a player who hasn't paid.
        LocalServer.answers["/api/webshop/product_download/free/"] = {
            MockResponse().setBody("""{"status":"error","error":{"errorCode":4,"description":"purchase required"}}""")
        }
        val (activity, pack) = packPageFromTheShowcase()
        val coinsBefore = CoinsManager.getInstance().coinsCount
        val answers = mutableListOf<PurchaseState>()
        CoroutineScope(Dispatchers.Unconfined).launch { activity.billingSystem.purchaseStateFlow.collect { answers.add(it) } }

        // The page asked the server for the pack and its pictures; its Get opens the buy dialog, whose money option shows the store's price.
        assertTrue(synchronized(LocalServer.requests) { "/api/webshop/product2/" in LocalServer.requests })
        OfflineStart.tap(pack.requireView().findViewById(R.id.get_btn))
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<BuyProductDialogFragment>().singleOrNull()?.view
        idleUntil { dialog()?.findViewById<TextView>(R.id.buy_for_money_text)?.text?.contains("0.99 USD") == true }
        val money = dialog()!!.findViewById<View>(R.id.buy_for_money)
        idleUntil { money.isShown && money.alpha == 1f }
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
}
