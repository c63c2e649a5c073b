package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.SinglePuzzleItem
import databinding.LockTapeBinding
import io.reactivex.subjects.d_2
import listitems.ClickEvent

/**
 * Reuses the lock-tape layout but never sets the tape visibility, so the visibility declared in
 * the layout stays as is.
 */
class CardHolder(belviBex: SinglePuzzleItem, inflater: LayoutInflater, parent: ViewGroup, clickSubject: d_2<ClickEvent>?)
    : BelviBexCardHolder<SinglePuzzleItem, LockTapeBinding>(
        belviBex,
        LockTapeBinding.inflate(inflater, parent, false),
        clickSubject
)
