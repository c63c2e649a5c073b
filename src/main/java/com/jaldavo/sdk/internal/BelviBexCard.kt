/*
 * Base view holder for BelviBexItem cards. At construction it binds a close button, and it binds
 * the title text only when the layout contains one. Tapping the close button emits CloseClicked
 * through the optional click subject, and setSelected shows or hides that button. The size
 * overrides read dimension resources, while measureWidth returns a drawable id chosen by the
 * card's position among the shown cards.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import listitems.ClickEvent
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem

abstract class BelviBexCard<N : BelviBexItem, VB : RootViewHolder>(
    belviBex: N,
    vb: VB,
    clickSubject: ClickSubject<ClickEvent>?
) : PuzzleViewHolder<N, VB>(belviBex, vb, clickSubject) {

    private val closeBinding = CloseButtonBinding.bind(vb.root)
    /**
     * Set only when the root holds a view with CardIds.title_text; on other layouts it stays
     * unset, and reading it throws UninitializedPropertyAccessException.
     */
    protected lateinit var vbTitleTxt: TitleTextBinding

    protected val hostContext: Context = vb.root.context

    init {
        if (vb.root.findViewById<View>(CardIds.title_text) != null) {
            vbTitleTxt = TitleTextBinding.bind(vb.root)
        }
        // With a null click subject the tap does nothing.
        closeBinding.closeButton.setOnClickListener {
            onCloseClicked(clickSubject, it)
        }
    }

    override fun measureWidth(order: Int, cardsAmount: Int): Int {
        if (cardsAmount > 1) {
            // Uses the last cardsAmount entries of cardFlyIds, for example two cards map order 0
            // and 1 to indexes 1 and 2.
            return cardFlyIds[order + cardFlyIds.size - cardsAmount]
        }
        // A single card gets its own drawable instead of an entry from cardFlyIds.
        return DrawableIds5.next_puzzle_card_fly
    }

    override fun measureHeight(): Int {
        return rootView.context.dimension(dimen.next_offer_card_height).toInt()
    }


    override fun getPadding(): Int {
        return rootView.context.dimension(dimen.next_offer_card_width).toInt()
    }

    override fun getSpacing(): Int {
        return rootView.context.dimension(dimen.next_puzzle_card_offset).toInt()
    }

    override fun setSelected(closeButtonRequired: Boolean) {
        super.setSelected(closeButtonRequired)
        closeBinding.closeButton.isVisible = closeButtonRequired
    }

    companion object {

        private fun onCloseClicked(
            clickSubject: ClickSubject<ClickEvent>?,
            view: View
        ) {
            clickSubject?.emit(CloseClicked())
        }

        private val cardFlyIds = intArrayOf(
            DrawableIds5.next_puzzle_wood_card_fly_0,
            DrawableIds5.next_puzzle_wood_card_fly_1,
            DrawableIds5.next_puzzle_wood_card_fly_2
        )
    }
}
