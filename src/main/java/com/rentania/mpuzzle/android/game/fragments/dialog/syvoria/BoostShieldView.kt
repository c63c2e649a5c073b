/*
 * A shield badge that shows a boost multiplier in one of two layouts, chosen once from the
 * isMinified attribute when the view is built. The minified layout has only the small value set,
 * while the full layout has both a small and a big set. setup picks a color by value range and
 * shows one set; for values of 10 or more it uses larger-text dimensions. getBoostValueBg gives
 * BoostCardView the background view it animates.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaldavo.sdk.internal.DimensResIds
import com.rentania.mpuzzle.gp.R.drawable as DrawableResources
import com.jaldavo.sdk.internal.Styleables
import com.rentania.mpuzzle.gp.R.id as ViewIds
import com.rentania.mpuzzle.android.databinding.BoosterMultiplierShieldBinding
import com.rentania.mpuzzle.android.databinding.BoosterMultiplierShieldMinBinding

class BoostShieldView : ConstraintLayout {
    /**
     * Read only in applyAttributes during construction, and it decides which of the two bindings
     * exists.
     */
    private var minified : Boolean = false
    private var fullBinding : BoosterMultiplierShieldBinding? = null
    private var minifiedBinding : BoosterMultiplierShieldMinBinding? = null

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            attrs -> context.obtainStyledAttributes(attrs, Styleables.BoostShieldView).run {
                minified = getBoolean(Styleables.BoostShieldView_isMinified, false)
                // The TypedArray is recycled right after the single boolean is read.
                recycle()
            }
        }
        // Exactly one binding is inflated and the other stays null; setup's !! on the matching
        // binding depends on this.
        if (minified) {
            minifiedBinding = BoosterMultiplierShieldMinBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            fullBinding = BoosterMultiplierShieldBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * A minified shield always returns its single background and ignores minimal; otherwise
     * minimal picks the small background over the big one.
     */
    fun getBoostValueBg(minimal : Boolean) : ImageView? {
        return if (minified) {
            minifiedBinding?.boostValueBg
        } else if (minimal) {
            fullBinding?.boostValueBg
        } else {
            fullBinding?.boostValueBgBig
        }
    }

    fun setup(multiplierValue : Int) {
        val colorResId : Int = when(multiplierValue) {
            in (0..<4) ->
                DrawableResources.boost_blue
            in (4..<7) ->
                DrawableResources.boost_red
            else ->
                DrawableResources.boost_yellow
        }
        // Values above 3 use the big set, but only on the full layout; for example, 5 on a
        // minified shield still uses the small set. over9 makes 10 and above use the over_10
        // dimensions.
        val bigView : Boolean =  multiplierValue > 3 && !minified
        val over9 : Boolean = multiplierValue > 9

        val parent : View = if (minified) {
            minifiedBinding!!.root
        } else {
            fullBinding!!.root
        }

        val boostValueBg : ImageView = parent.findViewById(ViewIds.boost_value_bg)
        val boostValue : TextView = parent.findViewById(ViewIds.boost_value)
        val boosValueShadow : TextView = parent.findViewById(ViewIds.boost_value_shadow)
        val multiplier : LinearLayout = parent.findViewById(ViewIds.multiplier)
        val multiplierShadow : LinearLayout = parent.findViewById(ViewIds.multiplier_shadow)

        // These big-set lookups are only used when bigView is true, which requires the full
        // layout.
        val boostValueBgBig = parent.findViewById<ImageView>(ViewIds.boost_value_bg_big)
        val boostValueBig = parent.findViewById<TextView>(ViewIds.boost_value_big)
        val boostValueShadowBig = parent.findViewById<TextView>(ViewIds.boost_value_shadow_big)
        val multiplierBig = parent.findViewById<LinearLayout>(ViewIds.multiplier_big)
        val multiplierShadowBig = parent.findViewById<LinearLayout>(ViewIds.multiplier_shadow_big)

        if (bigView) {
            boostValueBg.visibility = View.INVISIBLE
            boostValue.visibility = View.INVISIBLE
            boosValueShadow.visibility = View.INVISIBLE
            multiplier.visibility = View.INVISIBLE
            multiplierShadow.visibility = View.INVISIBLE


            boostValueBgBig.visibility = View.VISIBLE
            boostValueBig.visibility = View.VISIBLE
            boostValueShadowBig.visibility = View.VISIBLE
            multiplierBig.visibility = View.VISIBLE
            multiplierShadowBig.visibility = View.VISIBLE

            boostValueBgBig.setImageResource(colorResId)
            boostValueBig.text = multiplierValue.toString()
            boostValueShadowBig.text = multiplierValue.toString()
            // Each shadow uses the same dimension as its main text, so the two stay the same size.
            val bigTextSizeId = if (over9) {DimensResIds.boost_value_x_text_size_big_over_10} else {DimensResIds.boost_value_x_text_size_big}
            val smallTextSizeId = if (over9) DimensResIds.boost_value_text_size_big_over_10 else DimensResIds.boost_value_text_size_big
            val smallShadowTextSizeId = if (over9) DimensResIds.boost_value_text_size_big_over_10 else DimensResIds.boost_value_text_size_big
            val bigShadowTextSizeId = if (over9) DimensResIds.boost_value_x_text_size_big_over_10 else DimensResIds.boost_value_x_text_size_big

            // getDimension returns pixels, so COMPLEX_UNIT_PX applies the size without scaling it
            // a second time.
            parent.findViewById<TextView>(ViewIds.boost_value_x_big).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(bigTextSizeId))
            parent.findViewById<TextView>(ViewIds.boost_value_x_shadow_big).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(bigShadowTextSizeId))
            boostValueBig.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(smallTextSizeId))
            boostValueShadowBig.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(smallShadowTextSizeId))
        } else {
            boostValueBg.visibility = View.VISIBLE
            boostValue.visibility = View.VISIBLE
            boosValueShadow.visibility = View.VISIBLE
            multiplier.visibility = View.VISIBLE
            multiplierShadow.visibility = View.VISIBLE

            // The minified layout is not given big-set views, so only the full layout hides them
            // here.
            if (!minified) {
                boostValueBgBig.visibility = View.INVISIBLE
                boostValueBig.visibility = View.INVISIBLE
                boostValueShadowBig.visibility = View.INVISIBLE
                multiplierBig.visibility = View.INVISIBLE
                multiplierShadowBig.visibility = View.INVISIBLE
            }

            boostValueBg.setImageResource(colorResId)
            boostValue.text = multiplierValue.toString()
            boosValueShadow.text = multiplierValue.toString()
        }
    }

    /**
     * With no attributes, minified stays false and the full layout is inflated.
     */
    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(context, attrs, style) {
        applyAttributes(context, attrs)
    }
}
