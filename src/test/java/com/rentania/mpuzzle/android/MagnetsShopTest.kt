package com.rentania.mpuzzle.android

import android.graphics.RectF
import android.view.View
import android.widget.TextView
import app.menu.GameMenu
import app.menu.MenuButton
import app.milaren.BuyCoinsFragment
import com.evrito.feature.dorvolio.presentation.DorvoLioDialog
import com.rentania.mpuzzle.gp.R
import org.andengine.entity.shape.RectangularShape
import org.andengine.entity.text.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-xhdpi")
class MagnetsShopTest {
    private fun shops(game: GameFragment) = game.childFragmentManager.fragments.filterIsInstance<DorvoLioDialog>()

    @Test
    fun withNoMagnetsTheMagnetButtonOpensTheShopAndItsCardsSell() {
        val game = PlayKit.startGame(PlayKit.start(), PlayKit.packPuzzle())
        // A new player holds no magnets: the game menu's magnet button offers the shop.
        val screen = PlayKit.screen(game)
        val buttons = (0 until screen.childCount).map { screen.getChildByIndex(it) }.filterIsInstance<GameMenu>().single().getButtonsProvider()
        // Its count ("0") and the badge behind it stand clear of its label (the badge had covered the label).
        val area = buttons.getButtonArea(MenuButton.Magnet)!!
        fun parts() = (0 until area.childCount).map { area.getChildByIndex(it) }.filterIsInstance<RectangularShape>()
        idleUntil { parts().filterIsInstance<Text>().size == 2 }
        assertEquals("0", parts().filterIsInstance<Text>().last().text.toString())
        val (label, badge, count) = parts().map { RectF(it.x, it.y, it.x + it.width, it.y + it.height) }
        assertFalse("badge $badge or count $count over label $label", RectF.intersects(badge, label) || RectF.intersects(count, label))
        val magnet = buttons.getButtonSceneRect(MenuButton.Magnet)!!
        PlayKit.tap(game, magnet.centerX(), magnet.centerY())

        val prices = mutableListOf<View>()
        fun collect(v: View) {
            if (v.id == R.id.price_btn) prices.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        idleUntil { shops(game).singleOrNull()?.view?.let { prices.clear(); collect(it); prices.isNotEmpty() && prices.all { p -> p.isShown && p.width > 0 } } == true }
        // One card per way to get magnets: for an ad, for coins, for money (config: 1, 3 and 10).
        val amounts = prices.map { ((it.parent as View).findViewById<TextView>(R.id.amount_txt)).text.toString() }
        assertEquals(3, prices.size)
        assertEquals(listOf("1", "3", "10"), amounts.map { it.filter(Char::isDigit) })
        // The ad card's button reads "Free" (it read the layout's placeholder, "Price").
        assertEquals(game.getString(R.string.free), prices.map { it as TextView }.single { (it.parent as View).findViewById<View>(R.id.badge_free).isShown }.text.toString())
        // Each price reads on one line, below its amount (a 64dp icon had squeezed "Price" to a letter a line, over the amount).
        assertTrue(prices.all { (it as TextView).lineCount == 1 && OfflineStart.box(it).top >= OfflineStart.box((it.parent as View).findViewById(R.id.amount_txt)).bottom })
        // Each card's icon lies on it, centred across it, above its price (it had sat in the card's corner).
        assertTrue(prices.all { p -> val card = p.parent as View; val icon = card.findViewById<View>(R.id.icon)
            icon.width > 0 && icon.height > 0 && icon.left >= 0 && icon.top >= 0 && icon.right <= card.width && icon.bottom <= p.top && abs(icon.left + icon.right - card.width) <= card.width / 8 })

        // The coins card's price: a new player's purse can't pay, so the coins shop opens.
        OfflineStart.tap(prices[amounts.indexOfFirst { it.filter(Char::isDigit) == "3" }])
        idleUntil { game.requireActivity().supportFragmentManager.fragments.any { it is BuyCoinsFragment } }
    }
}
