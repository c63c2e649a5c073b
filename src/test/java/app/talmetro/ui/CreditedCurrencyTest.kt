package app.talmetro.ui

import android.widget.TextView
import ads.AdRequestInfo
import ads.RewardType
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.startMain
import com.rentania.mpuzzle.android.user.RewardValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreditedCurrencyTest {
    @Test
    fun creditedPopupShowsTheCoinsCreditedWithTheirMultiplier() {
        val activity = startMain()

        // 20 coins doubled.
        activity.mNavigation.showCreditedPopup(RewardValue(20, 2f), AdRequestInfo(RewardType.COINS), false)
        fun count() = activity.supportFragmentManager.fragments.filterIsInstance<CreditedCurrencyDialog>().singleOrNull()
            ?.view?.findViewById<TextView>(AppResourceIds.reward_count)
        idleUntil { count()?.let { it.isShown && it.width > 0 } == true }
        assertEquals("40", count()!!.text.toString())
    }
}
