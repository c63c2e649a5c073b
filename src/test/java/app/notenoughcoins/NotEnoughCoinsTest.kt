package app.notenoughcoins

import android.view.View
import android.widget.TextView
import app.di4.MainComponent
import app.events.tabs.PackageSelectorFragment
import app.puzzle.model.Product
import com.evrito.feature.velvodor.presentation.send.VelvoDorSendFragment
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.concurrent.Executors
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.PlayKit
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenterImpl
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class NotEnoughCoinsTest {
    @Test
    fun notEnoughCoinsDialogSendsTheUserToSolvePuzzlesForCoins() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        val dialog = giftTooDearForThePurse(activity)

        val solve = dialog.requireView().findViewById<View>(R.id.solve_puzzle_btn)
        // The dialog says why it opened: its title over its two buttons (it had no text, under the first button).
        val title = dialog.requireView().findViewById<TextView>(R.id.title_txt)
        idleUntil { solve.isShown && solve.width > 0 && !solve.isLayoutRequested }
        assertEquals("Not enough coins", title.text.toString())
        assertTrue(title.isShown && title.bottom <= solve.top && solve.bottom <= dialog.requireView().findViewById<View>(R.id.watch_ad_btn).top)
        // Its buttons read on the cream card: their text stands out from their drawn face (grey on cream, they hardly showed).
        val face = android.graphics.Bitmap.createBitmap(solve.width, solve.height, android.graphics.Bitmap.Config.ARGB_8888).also { solve.draw(android.graphics.Canvas(it)) }
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast((solve as TextView).currentTextColor, face.getPixel(solve.width / 10, solve.height / 2)) >= 4.5)
        OfflineStart.tap(solve)
        idleUntil { activity.contentFragment is PackageSelectorFragment }

        assertTrue(activity.supportFragmentManager.fragments.none { it is NotEnoughCoinsDialogFragment })
        assertTrue(activity.contentFragment is PackageSelectorFragment)
    }

    /**
     * A pack the shop sells for coins, stored as the shop's sync stores it: its buy dialog's gift,
     * sent for coins a new player's purse lacks.
     */
    private fun giftTooDearForThePurse(activity: MainActivity): NotEnoughCoinsDialogFragment {
        val product = Product(7, "pack_7", "https://shop-server.example/pack_7.png", 1, null, "Harbours", Date(), "pack", 0, false, 12, false,
            true, false, 30, 0.0, null, 0, 0, emptyList(), null, null, null, null, null, null)
        val shop = (activity.application as MainComponent).dataController
        Executors.newSingleThreadExecutor().submit { runBlocking { shop.updateProducts(listOf(product), false) } }.get()
        // The pack's page, whose Get opens this dialog, needs the shop server: offline a tap at a pack shows the no-internet popup, and the page asks the server for the pack's pictures (the sync stores none).
        activity.navigation.moveBuyProductDialog(com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode.ORIGINAL_PRICE, "pack_7", null)
        fun shown(v: View?) = v != null && v.isShown && v.width > 0
        fun <T> top(type: Class<T>) = activity.supportFragmentManager.fragments.filterIsInstance(type).singleOrNull()
        // The options grow in with their panel: a tap lands once it is whole.
        idleUntil { shown(top(BuyProductDialogFragment::class.java)?.view?.findViewById(R.id.buy_for_gift)) && top(BuyProductDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.purchase_layout).scaleX == 1f }
        OfflineStart.tap(top(BuyProductDialogFragment::class.java)!!.requireView().findViewById(R.id.buy_for_gift))
        idleUntil { (top(VelvoDorSendFragment::class.java)?.view?.findViewById<TextView>(R.id.confirm_btn))?.let { shown(it) && it.text.toString() == "30" } == true }
        OfflineStart.tap(top(VelvoDorSendFragment::class.java)!!.requireView().findViewById(R.id.confirm_btn))
        idleUntil { top(NotEnoughCoinsDialogFragment::class.java)?.view != null }
        return top(NotEnoughCoinsDialogFragment::class.java)!!
    }

    @Test
    fun watchAdOpensANewRandomBoxWhoseVideoDealsTheCardsToPick() {
        val activity = PlayKit.start()
        // Ads start once consent is settled and a first puzzle is launched; a new player's first visit to
        // the packs activates the random box and shows it once by itself.
        PlayKit.startGame(activity)
        PlayKit.awaitRewardedVideo(activity)
        activity.mNavigation.movePackageSelector(null)
        idleUntil { activity.contentFragment is RandomBoxFragment }
        // The box shown by itself deals its fan before the dialog opens over it.
        idleUntil { (activity.contentFragment as RandomBoxFragment).presenter.state == RandomBoxPresenterImpl.State.SCENE_FAN_WITH_ADS_BTN }
        val shownByItself = activity.contentFragment

        giftTooDearForThePurse(activity)
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<NotEnoughCoinsDialogFragment>().singleOrNull()
        idleUntil { dialog()?.view?.findViewById<View>(R.id.watch_ad_btn)?.let { it.isShown && it.isEnabled && it.width > 0 } == true }
        OfflineStart.tap(dialog()!!.requireView().findViewById(R.id.watch_ad_btn), ms = 100)
        idleUntil { activity.contentFragment.let { it is RandomBoxFragment && it !== shownByItself } && dialog() == null }

        val box = activity.contentFragment as RandomBoxFragment
        fun videoButton() = OfflineStart.views(box.requireView()).firstOrNull { it.id == R.id.btn_video && it.hasOnClickListeners() && it.isShown && it.width > 0 }
        idleUntil { videoButton() != null }
        assertTrue(OfflineStart.views(videoButton()!!).any { it.id == R.id.text_watch_video && (it as TextView).text.isNotEmpty() })
        OfflineStart.tap(videoButton()!!, ms = 100)
        // The stand-in's rewarded video is watched: the box deals its cards for the player to pick one
        // (the pick's credit is RandomBoxTest's).
        idleUntil { box.presenter.state == RandomBoxPresenterImpl.State.SCENE_GRID_WAIT_CLICK }
        assertEquals(RandomBoxPresenterImpl.RewardState.NONE, box.presenter.rewardState)
    }
}
