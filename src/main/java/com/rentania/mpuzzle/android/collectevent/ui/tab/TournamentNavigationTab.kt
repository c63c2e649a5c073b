package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldavo.sdk.internal.TournamentTabBinding

class TournamentNavigationTab @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding = TournamentTabBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposes the binding so callers can fill the tab's views directly.
     */
    val vb: TournamentTabBinding
        get() = binding
}
