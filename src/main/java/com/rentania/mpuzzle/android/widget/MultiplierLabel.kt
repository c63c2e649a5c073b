/*
 * A frame layout that inflates a label holding an icon and a value text. It shows the multiplier
 * through a string resource template and sets the icon width from an attribute. Setting multiplier
 * or iconWidth updates the inflated views at once, so the binding must exist before either is
 * assigned.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding3.TalmeTroLabelBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleableIds
import com.rentania.utils.getResString
import com.rentania.utils.setSize

class MultiplierLabel : FrameLayout {

    private val binding: TalmeTroLabelBinding

    var multiplier = 0
        set(value) {
            field = value
            // The text changes only when multiplier is assigned; until then it keeps the inflated
            // layout's own text.
            binding.value.text = getResString(StringResourceIds.reward_multiplier_template, value)
        }

    var iconWidth = 0
        set(value) {
            field = value
            binding.icon.setSize(value, 0)
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot true, so the layout becomes this frame's child. It runs
        // before the attributes are read because the iconWidth setter uses the binding.
        binding = TalmeTroLabelBinding.inflate(LayoutInflater.from(context), this, true)

        val attrs = context.obtainStyledAttributes(attrs, StyleableIds.MultiplierLabel)
        try {
            iconWidth = attrs.getDimensionPixelSize(StyleableIds.MultiplierLabel_iconWidth, 0)
            // Vertical offset for the value text, given in pixels.
            binding.value.translationY = attrs.getDimensionPixelSize(StyleableIds.MultiplierLabel_valueTranslationY, 0).toFloat()
        } finally {
            attrs.recycle()
        }
    }
}
