/*
 * Frame layout that inflates its tab layout and hands the whole binding to callers, who set up its
 * views themselves.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding3.NavigationTabTournamentBinding

class TournamentNavigationTab @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding = NavigationTabTournamentBinding.inflate(LayoutInflater.from(context), this, true)

    val vb: NavigationTabTournamentBinding
        get() = binding
}
