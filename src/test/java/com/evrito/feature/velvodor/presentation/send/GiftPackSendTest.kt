package com.evrito.feature.velvodor.presentation.send

import android.view.View
import android.widget.Button
import app.notenoughcoins.NotEnoughCoinsDialogFragment
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.product.packPageFromTheShowcase
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
class GiftPackSendTest {
    @Test
    fun theBuyDialogsGiftButtonOpensTheSendPopupWhoseCoinButtonBuysTheGift() {
        // The pack's page from the showcase; its Get opens the buy dialog.
        val (activity, pack) = packPageFromTheShowcase()
        OfflineStart.tap(pack.requireView().findViewById(R.id.get_btn))
        fun gift() = activity.supportFragmentManager.fragments.filterIsInstance<BuyProductDialogFragment>().singleOrNull()?.view?.findViewById<View>(R.id.buy_for_gift)
        idleUntil { gift()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(gift()!!)

        idleUntil { activity.supportFragmentManager.fragments.any { it is VelvoDorSendFragment && it.view != null } }
        val send = activity.supportFragmentManager.fragments.filterIsInstance<VelvoDorSendFragment>().single()
        val confirm = send.requireView().findViewById<Button>(R.id.confirm_btn)
        // The coin button shows the pack's price in coins.
        idleUntil { confirm.isShown && confirm.width > 0 && confirm.text.toString() == "30" }

        // A new player's purse can't pay for the gift: the program offers coins instead.
        OfflineStart.tap(confirm)
        idleUntil { activity.supportFragmentManager.fragments.any { it is NotEnoughCoinsDialogFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is NotEnoughCoinsDialogFragment })
    }
}
