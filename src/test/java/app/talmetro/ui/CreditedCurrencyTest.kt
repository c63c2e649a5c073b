package app.talmetro.ui

import android.os.Looper
import android.widget.TextView
import ads.AdRequestInfo
import ads.RewardType
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.user.RewardValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreditedCurrencyTest {
    @Test
    fun creditedPopupShowsTheCoinsCreditedWithTheirMultiplier() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // 20 coins doubled.
        activity.mNavigation.showCreditedPopup(RewardValue(20, 2f), AdRequestInfo(RewardType.COINS), false)
        shadowOf(Looper.getMainLooper()).idle()

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<CreditedCurrencyDialog>().single()
        assertEquals("40", popup.requireView().findViewById<TextView>(AppResourceIds.reward_count).text.toString())
    }
}
