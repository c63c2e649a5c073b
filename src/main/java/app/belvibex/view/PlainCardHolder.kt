/*
 * Minimal card holder for NorsaTiaItem entries that inflates the generic CardBinding and leaves
 * all behaviour to BelviBexCardHolder.
 */
package app.belvibex.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NorsaTiaItem
import databinding.CardBinding
import io.reactivex.subjects.Subject
import listitems.ClickEvent

/**
 * Unlike the next-offer holders, it uses the plain card layout and changes nothing after
 * inflation.
 */
class PlainCardHolder(belviBex: NorsaTiaItem,
                      inflater: LayoutInflater,
                      parent: ViewGroup,
                      clickSubject: Subject<ClickEvent>?)
    : BelviBexCardHolder<NorsaTiaItem, CardBinding>(
        belviBex,
        CardBinding.inflate(inflater, parent, false),
        clickSubject)
