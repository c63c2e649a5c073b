package app.milaren

import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyCoinsTest {
    @Test
    fun coinsPopupListsThePacksAndAPackPurchaseIsAnsweredUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val coinsBefore = CoinsManager.getInstance().coinsCount

        activity.mNavigation.showBuyCoins()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.supportFragmentManager.fragments.filterIsInstance<BuyCoinsFragment>().single()
        val packs = activity.billingSystem.coinsPackObservable.blockingFirst()
        // The billing's coin packs plus the free video pack.
        assertEquals(packs.size + 1, popup.vb.recyclerView.adapter!!.itemCount)

        popup.presenter.selectCoinsPack(CoinsPack(packs.first().id, packs.first().count))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.billingSystem.isSetUp())
        assertEquals(coinsBefore, CoinsManager.getInstance().coinsCount)
        assertTrue(popup.isRemoving || !popup.isAdded)
    }
}
