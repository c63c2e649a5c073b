/*
 * A loading indicator made of eight petal views from an inflated layout, each of which can be
 * given a new image and tint from XML attributes. startAnimation fades each petal to 0.2 alpha and
 * then back to its layout alpha, one after another with staggered delays. When all petals finish,
 * a listener starts the next cycle. stopAnimation removes that listener and cancels the running
 * set, which ends the loop.
 */
package com.rentania.mpuzzle.android.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.jaldavo.sdk.internal.CardIds
import app.ui.binding3.ChamomileIndicatorBinding
import com.jaldavo.sdk.internal.Styleables

class ChamomileIndicator : FrameLayout {
    private lateinit var animatorSet: AnimatorSet
    private lateinit var progressParts: Array<View?>
    /**
     * Each petal's alpha as set in the layout; each fade cycle returns the petal to this value.
     */
    private lateinit var progressPartsAlpha: FloatArray

    private var tint: Int? = null
    private var petalResId: Int? = null

    /**
     * Property initializers run before the constructor bodies, so the binding exists by the time
     * readAttributes binds the petals.
     */
    val vb: ChamomileIndicatorBinding = ChamomileIndicatorBinding.inflate(LayoutInflater.from(context), this, true)


    constructor(context: Context) : super(context) {
        animatorSet = AnimatorSet()
        readAttributes(context, null)
    }

    /**
     * Delegates to the three-argument constructor, which already calls readAttributes, so
     * attributes are read and petals bound a second time here.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        animatorSet = AnimatorSet()
        readAttributes(context, attrs)
    }

    private fun playPetalAnimations() {
        val animations = mutableListOf<Animator>()

        // Each half of a petal's cycle, fade out and fade back in, lasts this long, so one petal's
        // full cycle takes 320 ms.
        val animDurationMs = 160

        progressParts.forEachIndexed { index, petalView ->
            if (petalView == null) return@forEachIndexed
            val set = AnimatorSet()
            val disappearanceAnimation: Animator = ObjectAnimator.ofFloat(
                petalView,
                View.ALPHA,
                petalView.alpha, 0.2f
            ).apply {
                duration = animDurationMs.toLong()
            }
            val showAnimation: Animator = ObjectAnimator.ofFloat(
                petalView,
                View.ALPHA,
                0.2f,
                progressPartsAlpha[index]
            ).apply {
                duration = animDurationMs.toLong()
            }

            set.playSequentially(disappearanceAnimation, showAnimation)
            // Delay is index × 160, plus 80 for every index except 0. For example, petal 0 starts
            // at 0 ms, petal 1 at 240 ms, petal 2 at 400 ms and petal 7 at 1200 ms.
            set.startDelay = (index * animDurationMs + if (index == 0) 0 else animDurationMs / 2).toLong()
            animations.add(set)
        }

        val finalAnimations = mutableListOf<Animator>().apply {
            addAll(animations)
        }

        // A new set is built for each cycle, and the field is replaced so stopAnimation always
        // acts on the latest set.
        animatorSet = AnimatorSet()
        animatorSet.playTogether(finalAnimations)
        //start
        animatorSet.start()
        // This listener's onAnimationEnd builds and starts the next cycle, which keeps the
        // animation looping.
        animatorSet.addListener(ChamomileIndicatorListener())
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.ChamomileIndicator)
        // A value of 0 means the attribute is absent, and the petals keep their layout look; this
        // also means a colour of exactly 0 cannot be applied as a tint.
        tint = typedArray.getColor(Styleables.ChamomileIndicator_tint, 0)
            .let { if (it == 0) null else it }
        petalResId = typedArray.getResourceId(Styleables.ChamomileIndicator_petalSrc, 0)
            .let { if (it == 0) null else it }
        typedArray.recycle()

        bindProgressParts(vb.root)
    }

    private fun bindProgressParts(byView: View) {
        // The order of these ids sets the order in which petals light up.
        val progressPartIds = intArrayOf(
            CardIds.br_loader_1,
            CardIds.br_loader_2,
            CardIds.br_loader_3,
            CardIds.br_loader_4,
            CardIds.br_loader_5,
            CardIds.br_loader_6,
            CardIds.br_loader_7,
            CardIds.br_loader_8
        )
        progressParts = arrayOfNulls(progressPartIds.size)
        progressPartsAlpha = FloatArray(progressPartIds.size)

        progressPartIds.forEachIndexed { index, id ->
            val view = byView.findViewById<View>(id).also { progressParts[index] = it }
            progressPartsAlpha[index] = view.alpha
            // Both the image and the tint casts require every petal to be an ImageView whenever
            // the matching attribute is set.
            petalResId?.let { (view as ImageView).setImageResource(it) }
            tint?.let { (view as ImageView).setColorFilter(it, PorterDuff.Mode.SRC_IN) }
        }
    }

    fun startAnimation() {
        // Stops the current cycle first so its listener cannot start a second loop running next to
        // the new one.
        stopAnimation()
        playPetalAnimations()
    }

    fun stopAnimation() {
        val anim = animatorSet
        // Listeners are removed before cancel, because cancel ends the set and would otherwise
        // fire onAnimationEnd and start the next cycle.
        anim.removeAllListeners()
        anim.cancel()
    }

    /** Plays the petal cycle again when it ends, until stopAnimation removes it. */
    private inner class ChamomileIndicatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            playPetalAnimations()
        }
    }
}
