/*
 * View holder that shows a BelviBex in a card and inflates its own binding.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.databinding.BelviBexCardBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import listitems.ClickEvent

/**
 * Inflates without attaching, so parent only supplies layout parameters.
 */
internal class PuzzleNextViewHolder(
    belviBex: BelviBex,
    inflater: LayoutInflater,
    parent: ViewGroup,
    clickSubject: ClickSubject<ClickEvent>?,
    ): BelviBexCard<BelviBex, BelviBexCardBinding>(
        belviBex = belviBex,
        binding = BelviBexCardBinding.inflate(inflater, parent, false),
        clickSubject = clickSubject,
    )
