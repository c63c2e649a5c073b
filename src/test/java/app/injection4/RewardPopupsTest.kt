package app.injection4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelDialog
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import reward.RewardKind
import reward.TypedValueReward
import reward.VipReward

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
        // The amount and the coin are on the card that shows, grows and hides (they lay beside it).
        assertTrue(listOf(R.id.amount, R.id.icon).all { simple.findViewById<View>(it).parent === simple.findViewById(R.id.card) })

        activity.navigation.showProductReward("pack_1", null)
        fun get() = fm.fragments.filterIsInstance<ProductRewardDialog>().singleOrNull()?.view?.findViewById<View>(R.id.get_btn)
        idleUntil { get()?.let { it.isShown && it.width > 0 } == true }
        // Get lies on the popup's card, under the pack's picture (the stack had it above the picture).
        val product = get()!!.rootView
        assertTrue(OfflineStart.box(product.findViewById(R.id.body)).contains(OfflineStart.box(get()!!)) &&
            OfflineStart.box(product.findViewById(R.id.product_img)).bottom <= OfflineStart.box(get()!!).top)
        // The title shows on the card, read 4.5:1 on the colour most of its box shows (it was empty).
        val title = product.findViewById<TextView>(R.id.title)
        assertTrue(title.text.isNotBlank() && title.isShown && OfflineStart.box(product.findViewById(R.id.body)).contains(OfflineStart.box(title)))
        val shot = Bitmap.createBitmap(product.width, product.height, Bitmap.Config.ARGB_8888).also { product.draw(Canvas(it)) }
        val b = OfflineStart.box(title)
        val behind = (b.left until b.right).flatMap { x -> (b.top until b.bottom).map { shot.getPixel(x, it) } }
            .groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(title.currentTextColor, behind), behind) >= 4.5)
        OfflineStart.tap(get()!!)
        idleUntil { fm.fragments.none { it is ProductRewardDialog } }

        // The back reward (the churn rewards the server sends): after Get its cards, hung off cards_anchor in their
        // container, lie whole in the window and apart (the anchor lay outside it: the cards at the top edge, one over the other).
        activity.navigation.showNorsaVel(listOf(TypedValueReward(1, RewardKind.COINS, RewardValue(150)),
            TypedValueReward(2, RewardKind.MAGNETS, RewardValue(3))), VipReward(false), null)
        fun back() = fm.fragments.filterIsInstance<NorsaVelDialog>().singleOrNull()?.view
        idleUntil { back()?.findViewById<View>(R.id.get_btn)?.let { it.isShown && it.width > 0 } == true }
        // Its chest shows a picture (it had none), and the foot's word waits for the cards (it read from the start).
        fun picture(id: Int) = back()!!.findViewById<ImageView>(id).let { it.isShown && it.drawable != null }
        assertTrue(picture(R.id.chest) && !back()!!.findViewById<View>(R.id.touch_to_continue).isShown)
        OfflineStart.tap(back()!!.findViewById(R.id.get_btn))
        val box = back()!!.findViewById<ViewGroup>(R.id.cards_container)
        val cards = box.children.filter { it.id != R.id.cards_anchor }.toList()
        // Its page takes taps again once the cards have flown out of the chest to their places.
        idleUntil { (box.parent as View).isEnabled && cards.all { it.isShown } }
        val (first, last) = cards.map { OfflineStart.box(it) }
        assertTrue(picture(R.id.chest_open) && first.top > 0 && Rect(0, 0, back()!!.width, back()!!.height).let { it.contains(first) && it.contains(last) } && !Rect.intersects(first, last))
        // Then its foot reads what a touch does.
        val touch = back()!!.findViewById<TextView>(R.id.touch_to_continue)
        idleUntil { touch.isShown }
        assertEquals("Touch to continue", touch.text.toString())
    }
}
