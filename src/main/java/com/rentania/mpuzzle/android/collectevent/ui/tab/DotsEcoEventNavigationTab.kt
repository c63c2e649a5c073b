/*
 * A view that inflates its binding into itself as the attached parent, and gives callers that
 * binding through getVb to reach its child views.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.DotsEcoEventTabBinding

class DotsEcoEventNavigationTab @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    private val binding = DotsEcoEventTabBinding.inflate(LayoutInflater.from(context), this, true)

    fun getVb() = binding
}
