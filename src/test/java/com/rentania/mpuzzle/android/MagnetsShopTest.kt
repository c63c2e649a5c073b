package com.rentania.mpuzzle.android

import android.view.View
import android.widget.TextView
import app.milaren.BuyCoinsFragment
import com.evrito.feature.dorvolio.presentation.DorvoLioDialog
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class MagnetsShopTest {
    private fun shops(game: GameFragment) = game.childFragmentManager.fragments.filterIsInstance<DorvoLioDialog>()

    @Test
    fun withNoMagnetsTheMagnetButtonOpensTheShopAndItsCardsSell() {
        val game = PlayKit.startGame(PlayKit.start())
        // A new player holds no magnets: the game's magnet button offers the shop.
        game.presenter.onMagnetClick(true, 0, 400)
        PlayKit.settle()

        val shop = shops(game).single()
        val prices = mutableListOf<View>()
        fun collect(v: View) {
            if (v.id == R.id.price_btn) prices.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(shop.requireView())
        // One card per way to get magnets: for an ad, for coins, for money (config: 1, 3 and 10).
        val amounts = prices.map { ((it.parent as View).findViewById<TextView>(R.id.amount_txt)).text.toString() }
        assertEquals(3, prices.size)
        assertEquals(listOf("1", "3", "10"), amounts.map { it.substringAfterLast(' ') })

        // The coins card's price: a new player's purse can't pay, so the coins shop opens.
        OfflineStart.tap(prices[amounts.indexOfFirst { it.endsWith(" 3") }])
        PlayKit.settle()
        assertTrue(game.requireActivity().supportFragmentManager.fragments.any { it is BuyCoinsFragment })
    }
}
