/*
 * A single-line, bold, all-caps, auto-sized text label on a rounded, tinted background. While
 * pressed, its text, icon and background colours fade to darker values. Three fields hold the
 * current colours. Three IntProperty objects expose them, so ObjectAnimator can read them and
 * write them back through the private setters. The StateListAnimator captures textColor and
 * bgColor when it is built. That is why each public setter that changes a base colour rebuilds it.
 * Init applies defaults first, then XML attributes, then builds the animator.
 */
package com.rentania.mpuzzle.android.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.jaldavo.sdk.internal.AppColors
import com.jaldavo.sdk.internal.AppDimens
import com.jaldavo.sdk.internal.AppDrawables
import com.jaldavo.sdk.internal.AppIntegers
import com.jaldavo.sdk.internal.AppStyleables
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import android.util.IntProperty as IntegerProperty
import com.jaldavo.sdk.internal.ResourceUtils

class RoundedBgColoredTextLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Last colours applied; the properties read them, and createStateListAnimator uses them as the
     * base and pressed targets. They stay 0 until set.
     */
    private var textColor: Int = 0
    private var drawableColor: Int = 0
    private var bgColor: Int = 0

    /**
     * The target argument is ignored and this view is always written. setValue goes through
     * setTextColorInternal, not the setTextColor override, so an animation frame does not rebuild
     * the state list animator.
     */
    private val textColorProperty: Property<TextView, Int> = object : IntegerProperty<TextView>("textColor") {
        override fun get(target: TextView): Int = this@RoundedBgColoredTextLabel.textColor

        override fun setValue(target: TextView, value: Int) {
            this@RoundedBgColoredTextLabel.setTextColorInternal(value)
        }
    }

    private val drawableColorProperty: Property<TextView, Int> = object : IntegerProperty<TextView>("drawableColor") {
        override fun get(target: TextView): Int = this@RoundedBgColoredTextLabel.drawableColor

        override fun setValue(target: TextView, value: Int) {
            this@RoundedBgColoredTextLabel.setDrawableColor(value)
        }
    }

    private val bgColorProperty: Property<TextView, Int> = object : IntegerProperty<TextView>("bgColor") {
        override fun get(target: TextView): Int = this@RoundedBgColoredTextLabel.bgColor

        override fun setValue(target: TextView, value: Int) {
            this@RoundedBgColoredTextLabel.setBgColor(value)
        }
    }

    init {
        initDefaults()

        attrs?.let {
            context.obtainStyledAttributes(it, AppStyleables.RoundedBgColoredTextLabel).run {
                val textColor = getColor(AppStyleables.RoundedBgColoredTextLabel_scLblTextColor, Color.BLACK)
                val text = getString(AppStyleables.RoundedBgColoredTextLabel_scLblText)
                val backgroundColor = getColor(AppStyleables.RoundedBgColoredTextLabel_scLblBgColor, Color.WHITE)

                // A null text attribute leaves the current text untouched.
                setTextParams(text, textColor)
                setBackgroundTintColor(backgroundColor)

                recycle()
            }
        }

        updateStateListAnimator()
    }

    private fun initDefaults() {
        applyLayoutParams()
        // The background must exist before setBgColor, because tinting is skipped while background
        // is null.
        setBackgroundResource(AppDrawables.rounded_12_bg)

        val labelTextSize = ResourceUtils.getDimension(context, AppDimens.showcase_label)
        val labelTextSizeMin = ResourceUtils.getDimension(context, AppDimens.showcase_label_min)

        setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize)
        // Auto-size shrinks from labelTextSize down to labelTextSizeMin in 1px steps, which
        // together with maxLines 1 keeps the text on one line.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this,
            labelTextSizeMin.toInt(), labelTextSize.toInt(), 1, TypedValue.COMPLEX_UNIT_PX)

        setAllCaps(true)
        // Keeps the current typeface family and only switches its style to bold.
        setTypeface(typeface, Typeface.BOLD)
        setIncludeFontPadding(false)
        setMaxLines(1)
        gravity = Gravity.CENTER
    }

    private fun createStateListAnimator(): StateListAnimator = StateListAnimator().also {
        // Pressed+enabled targets blend 40% toward black; a white background 0xFFFFFFFF becomes
        // 255*0.6=153 per channel, giving 0xFF999999. This state is added first, so it wins over
        // the enabled-only state.
        it.addState(
            intArrayOf(
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
            ),
            createColorAnimator(
                ColorUtils.blendARGB(textColor, Color.BLACK, 0.4f),
                ResourceUtils.getColor(AppColors.clickable_color_filter_press),
                ColorUtils.blendARGB(bgColor, Color.BLACK, 0.4f)
            )
        )
        // Enabled without pressed animates back to the base colours on release; a disabled view
        // matches neither state.
        it.addState(
            intArrayOf(android.R.attr.state_enabled),
            createColorAnimator(
                textColor,
                ResourceUtils.getColor(AppColors.clickable_color_filter_default),
                bgColor
            )
        )
    }

    private fun createColorAnimator(textColor: Int, drawableColor: Int, bgColor: Int): AnimatorSet =
        AnimatorSet().also {
            // All three colours animate in parallel with one shared duration, and ofArgb
            // interpolates per ARGB channel.
            it.playTogether(
                ObjectAnimator.ofArgb(this, textColorProperty, textColor),
                ObjectAnimator.ofArgb(this, drawableColorProperty, drawableColor),
                ObjectAnimator.ofArgb(this, bgColorProperty, bgColor)
            )
            it.duration = ResourceUtils.getInteger(context, AppIntegers.pressed_fade_duration).toLong()
        }

    private fun updateStateListAnimator() {
        // Skipped in the layout editor preview.
        if (!isInEditMode) {
            stateListAnimator = createStateListAnimator()
        }
    }

    private fun applyLayoutParams() {
        // The showcase_label_margin_vertical dimension is used for all four margins.
        val cornerRadius = resources.getDimensionPixelSize(AppDimens.showcase_label_margin_vertical)
        // Existing margin params are reused; anything else, including null, is replaced by a new
        // wrap-content MarginLayoutParams.
        val params = (layoutParams as? ViewGroup.MarginLayoutParams) ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        params.setMargins(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        setLayoutParams(params)

        // Float dimensions are truncated to whole pixels by toInt.
        val horizontalPadding = context.resources.getDimension(AppDimens.showcase_label_padding_horizontal).toInt()
        val verticalPadding = context.resources.getDimension(AppDimens.showcase_label_padding_vertical).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    private fun setBgColor(value: Int) {
        background?.setTint(value)
        // The field is updated even when there is no background, so a later animator still starts
        // from this value.
        bgColor = value
    }

    private fun setDrawableColor(value: Int) {
        // compoundDrawables holds four slots; empty slots are skipped, and SRC_ATOP keeps each
        // drawable's alpha while replacing its colour.
        compoundDrawables.forEach { drawable ->
            drawable?.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
        }
        drawableColor = value
    }

    private fun setTextColorInternal(value: Int) {
        // Calls super directly to bypass the override, which would rebuild the animator.
        super.setTextColor(value)
        textColor = value
    }

    /**
     * Sets the background tint color of this view.
     *
     * @param color the color value
     */
    fun setBackgroundTintColor(color: Int) {
        setBgColor(color)
        // Rebuilt so the pressed and enabled targets use the new background colour.
        updateStateListAnimator()
    }

    fun setBackgroundTintColorRes(color: Int): Unit =
        setBackgroundTintColor(ResourceUtils.getColor(color))

    fun setIcon(iconResId: Int) {
        // Places the icon at the start/left with intrinsic bounds and clears the other three
        // compound drawables.
        setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, iconResId), null, null, null)
    }

    fun setShadowVisibility(isVisible: Boolean) {
        if (isVisible) {
            // Radius 0.1, no horizontal offset, 2px downward offset.
            setShadowLayer(0.1f, 0f, 2f, ResourceUtils.getColor(AppColors.shadow_half))
        } else {
            // Radius 0 removes the shadow layer.
            setShadowLayer(0f, 0f, 0f, 0)
        }
    }

    override fun setTextColor(color: Int) {
        setTextColorInternal(color)
        updateStateListAnimator()
    }

    fun setTextParams(text: String?, textColor: Int) {
        text?.let {
            setText(text)
        }
        // Applied even when text is null, so the animator is rebuilt on every call.
        setTextColor(textColor)
    }

    companion object
}
