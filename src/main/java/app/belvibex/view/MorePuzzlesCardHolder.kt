/*
 * Builds the blue-ribbon card for a SinglePuzzleLanviTecItem. It shows the puzzle's preview image
 * loaded from its URL and a fixed single-line title, and unlike the other card holders it sets
 * them through binding rather than the title binding.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources8.DrawableIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleLanviTecItem
import com.squareup.picasso.Picasso
import databinding.MorePuzzlesBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

class MorePuzzlesCardHolder(
        belviBex: SinglePuzzleLanviTecItem,
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickSubject: Subject<ClickEvent>?
) : BelviBexCardHolder<SinglePuzzleLanviTecItem, MorePuzzlesBinding>(
        belviBex,
        MorePuzzlesBinding.inflate(inflater, parent, false),
        clickSubject
) {

    init {
        // Picasso shows the empty-preview drawable until the download finishes. fit waits for the
        // view's measured size, and centerCrop fills that size and cuts off whatever overflows.
        Picasso.get()
                .load(belviBex.singlePuzzle.previewUrl)
                .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                .fit()
                .centerCrop().into(binding.d)
        binding.g.setImageResource(DrawableIds.next_offer_card_ribbon_blue)
        binding.f.text = appContext.getString(StringResourceIds.more_puzzles_single_line)
    }
}
