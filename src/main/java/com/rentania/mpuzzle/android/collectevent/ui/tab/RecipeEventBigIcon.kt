/*
 * Frame layout that inflates its tab layout. One update call loads the icon file and starts the
 * timer from the expiry value, so both are always set together.
 */
package com.rentania.mpuzzle.android.collectevent.ui.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldavo.sdk.internal.loadFileExt
import com.jaldavo.sdk.internal.NavigationTabRecipeEventBinding
import java.io.File

class RecipeEventBigIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = NavigationTabRecipeEventBinding.inflate(LayoutInflater.from(context), this, true)

    fun update(icon: File, expireDate: Long) {
        binding.icon.loadFileExt(icon)
        binding.timer.startWithTimeLeft(expireDate)
    }
}
