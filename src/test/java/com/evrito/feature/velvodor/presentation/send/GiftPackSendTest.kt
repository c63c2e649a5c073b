package com.evrito.feature.velvodor.presentation.send

import android.widget.Button
import app.di4.MainComponent
import app.notenoughcoins.NotEnoughCoinsDialogFragment
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class GiftPackSendTest {
    @Test
    fun theBuyDialogsGiftButtonOpensTheSendPopupWhoseCoinButtonBuysTheGift() {
        val activity = OfflineStart.activity()
        // A pack the shop sells for coins, as the shop's sync stores it, with its icon's address
        // (the popup loads it, and an empty one makes the image loader throw).
        val product = Product(7, "pack_7", "https://shop-server.example/pack_7.png", 1, null, "Harbours", Date(), "pack", 0, false, 12, false,
            true, false, 30, 0.0, null, 0, 0, emptyList(), null, null, null, null, null, null)
        val shop = (RuntimeEnvironment.getApplication() as MainComponent).dataController
        Executors.newSingleThreadExecutor().submit { runBlocking { shop.updateProducts(listOf(product), false) } }.get()

        activity.navigation.moveBuyProductDialog(com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode.ORIGINAL_PRICE, "pack_7", null)
        idleUntil { activity.supportFragmentManager.fragments.any { it is BuyProductDialogFragment && it.view?.findViewById<android.view.View>(R.id.buy_for_gift)?.isShown == true } }
        val buy = activity.supportFragmentManager.fragments.filterIsInstance<BuyProductDialogFragment>().single()
        // The options lie in their panel, on the screen (they stood in the top-left corner, the panel an empty strip).
        val panel = buy.requireView().findViewById<android.view.View>(R.id.purchase_layout)
        idleUntil { panel.scaleX == 1f && buy.requireView().findViewById<android.view.View>(R.id.buy_for_gift).alpha == 1f }
        assertTrue(OfflineStart.box(panel.rootView).contains(OfflineStart.box(panel)) && OfflineStart.box(panel).contains(OfflineStart.box(buy.requireView().findViewById(R.id.buy_for_gift))))
        OfflineStart.tap(buy.requireView().findViewById(R.id.buy_for_gift))

        idleUntil { activity.supportFragmentManager.fragments.any { it is VelvoDorSendFragment && it.view != null } }
        val send = activity.supportFragmentManager.fragments.filterIsInstance<VelvoDorSendFragment>().single()
        val confirm = send.requireView().findViewById<Button>(R.id.confirm_btn)
        // The coin button shows the pack's price in coins.
        idleUntil { confirm.isShown && confirm.width > 0 && confirm.text.toString() == "30" }
        // The card holds the description, the pack's picture and the coin button (they stood one under another down the screen).
        val card = OfflineStart.box(send.requireView().findViewById(R.id.content_bg))
        assertTrue(listOf(R.id.description_top, R.id.pack_image, R.id.confirm_btn).all { card.contains(OfflineStart.box(send.requireView().findViewById(it))) })
        // The title lies on its ribbon, which shows a picture (it had none: the title straddled the card's top edge on the dim).
        assertTrue(send.requireView().findViewById<android.widget.ImageView>(R.id.title_bg).drawable != null)

        // A new player's purse can't pay for the gift: the program offers coins instead.
        OfflineStart.tap(confirm)
        idleUntil { activity.supportFragmentManager.fragments.any { it is NotEnoughCoinsDialogFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is NotEnoughCoinsDialogFragment })
    }
}
