/*
 * Base for the offer card holders. Its init binds the shared parts of whatever layout a subclass
 * inflated, wires a click that emits a HeaderItem into the optional subject, and keeps the root
 * view's context. Subclass init blocks run after this one, so they can already use appContext and
 * the title binding. It also picks each card's fly sound and reads card size and offset from
 * dimension resources.
 */
package app.belvibex.view

import android.content.Context
import android.view.View
import app.resources8.DimensionIds
import app.resources8.SoundIds
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.utils.getResDimen
import databinding.BelviBexBinding
import databinding.TitleBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent
import listitems.HeaderItem
import androidx.viewbinding.ViewBinding

abstract class BelviBexCardHolder<N : BelviBexItem, VB : ViewBinding>(
        belviBex: N,
        vb: VB,
        clickSubject: Subject<ClickEvent>?
) : BelviBexCardView<N, VB>(belviBex, vb, clickSubject) {

    /**
     * Set once from the root view's context; only this class can reassign it.
     */
    protected var appContext: Context
        private set
    /**
     * Left unassigned when the layout has no title area, and reading a lateinit then throws, so
     * subclasses that set a title need a layout with one.
     */
    protected lateinit var vbTitleTxt: TitleBinding
    private var binding: BelviBexBinding

    init {
        // Only layouts that contain a title area get a title binding
        if (vb.root.findViewById<View>(AppResourceIds.title_text) != null) {
            vbTitleTxt = TitleBinding.bind(vb.root)
        }
        binding = BelviBexBinding.bind(vb.root)
        appContext = vb.root.context
        // With a null subject the click does nothing.
        binding.b.setOnClickListener { clickSubject?.onNext(HeaderItem()) }
    }

    override fun getCardFlySound(order: Int, cardsAmount: Int): Int {
        // Example: three cards give index 0, so orders 0 to 2 play frames 0 to 2; two cards give
        // index 1, so orders 0 and 1 play frames 1 and 2. order plus index has to stay within
        // 0..2, which holds for two or three cards counted from zero.
        return if (cardsAmount > 1) {
            // Takes the tail of the wood sounds, so the last card always plays the last one
            val index = woodCardFlyFrames.size - cardsAmount
            woodCardFlyFrames[order + index]
        } else {
            SoundIds.next_puzzle_card_fly
        }
    }

    /**
     * These getters read the dimension resource on every call; nothing is cached.
     */
    override fun getFrontWidth(): Int {
        return view.context.getResDimen(DimensionIds.next_offer_card_width).toInt()
    }

    override fun getFrontHeight(): Int {
        return view.context.getResDimen(DimensionIds.next_offer_card_height).toInt()
    }

    override fun getHorizontalOffset(): Int {
        return view.context.getResDimen(DimensionIds.next_puzzle_card_offset).toInt()
    }

    override fun setCloseButtonRequired(closeButtonRequired: Boolean) {
        super.setCloseButtonRequired(closeButtonRequired)
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        binding.b.visibility = if (closeButtonRequired) View.VISIBLE else View.GONE
    }

    companion object {
        private val woodCardFlyFrames =
                intArrayOf(
                        SoundIds.next_puzzle_wood_card_fly_0,
                        SoundIds.next_puzzle_wood_card_fly_1,
                        SoundIds.next_puzzle_wood_card_fly_2
                )
    }
}
