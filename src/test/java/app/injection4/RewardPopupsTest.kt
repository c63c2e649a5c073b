package app.injection4

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardPopupsTest {
    @Test
    fun simpleRewardShowsTheCoinsAndProductRewardClosesOnGet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.navigation.showSimpleReward(75, null)
        // It closes itself once its card has flown (a second later): look before that.
        fm.executePendingTransactions()
        val simple = fm.fragments.filterIsInstance<SimpleRewardDialogFragment>().single().requireView()
        assertEquals("75", simple.findViewById<TextView>(R.id.amount).text.toString())

        activity.navigation.showProductReward("pack_1", null)
        shadowOf(Looper.getMainLooper()).idle()
        fm.fragments.filterIsInstance<ProductRewardDialog>().single().requireView().findViewById<View>(R.id.get_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.none { it is ProductRewardDialog })
    }
}
