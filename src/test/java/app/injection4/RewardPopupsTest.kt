package app.injection4

import android.view.View
import android.widget.TextView
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardPopupsTest {
    @Test
    fun simpleRewardShowsTheCoinsAndProductRewardClosesOnGet() {
        val activity = OfflineStart.activity(offline = false)
        val fm = activity.supportFragmentManager
        activity.navigation.showSimpleReward(75, null)
        // It closes itself once its card has flown (a second later): look before that.
        fm.executePendingTransactions()
        val simple = fm.fragments.filterIsInstance<SimpleRewardDialogFragment>().single().requireView()
        assertEquals("75", simple.findViewById<TextView>(R.id.amount).text.toString())

        activity.navigation.showProductReward("pack_1", null)
        fun get() = fm.fragments.filterIsInstance<ProductRewardDialog>().singleOrNull()?.view?.findViewById<View>(R.id.get_btn)
        idleUntil { get()?.let { it.isShown && it.width > 0 } == true }
        OfflineStart.tap(get()!!)
        idleUntil { fm.fragments.none { it is ProductRewardDialog } }
    }
}
