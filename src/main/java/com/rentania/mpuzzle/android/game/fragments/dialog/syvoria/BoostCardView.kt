/*
 * A card view for one boost item, with a front face, a locked back and an unlocked back, all
 * filled from the same BoostItem by bindBoost. setBoost must run before any other call that reads
 * boost, because boost is lateinit; it wires the purchase button and the sale sticker, then binds
 * the boost. Taps and timed Runnables on the view's handler move the card between faces, and each
 * face change is passed to BoostAnimations.changeCardState. unlock rebinds the card and plays a
 * pulse, dismiss flips to the unlocked back, and scheduleReverseAnimation later resets the card
 * and fires the dismiss callback.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.rentania.utils.AppContext
import com.jaldavo.sdk.internal.BoostCardViewBinding
import app.syvoria.dialog.BoostItem
import com.rentania.utils.Callback
import com.rentania.mpuzzle.gp.R.drawable as DrawableResources
import com.jaldavo.sdk.internal.StringRes
import com.squareup.picasso.Picasso
import java.io.File

class BoostCardView : FrameLayout {

    companion object {
        // Delay in milliseconds before a flipped card turns back
        const val REVERSE_ROTATION_PERIOD = 800L
    }

    /**
     * onCardTapped ignores taps while the state is UnlockedBack or AnimationInProgress.
     */
    enum class CardState { Face,LockedBack, UnlockedBack, AnimationInProgress }

    lateinit var boost: BoostItem
    var offset: Float = 0.0f

    val boostId get() : String = boost.id
    private lateinit var binding: BoostCardViewBinding
    /**
     * Stays true until setBoost has bound once; resetCardState sets it back, so the next setBoost
     * counts as an initial bind again.
     */
    private var firstBind: Boolean = true
    private var dismissCallback: Callback? = null
    /**
     * An empty string means no sticker, and isSaleStickerEnabled is derived from this value.
     */
    private var saleText : String = ""
    var cardState = CardState.Face
    val isSaleStickerEnabled get() : Boolean = saleText.isNotEmpty()
    val sticker get() : BoostStickerView = binding.saleSticker

    private fun inflateBinding(context: Context) {
        binding = BoostCardViewBinding.inflate(LayoutInflater.from(context), this)
        // The whole card reacts to taps, while the purchase button has its own listener set in
        // setBoost.
        setOnClickListener { onCardTapped() }
    }

    /**
     * Fills all three faces from boost. isInitial is true only on the first bind after creation or
     * reset; only then is the locked icon's visibility set, so a later rebind leaves that icon to
     * the pulse animation.
     */
    private fun bindBoost(isInitial : Boolean) {

        startShimmer()

        // card face
        binding.face.itemDescriptionTitle.text = String.format(
            AppContext.getInstance().getString(StringRes.collect_event_boost_description_title), boost.multiplier)
        binding.face.purchaseButton.setText(boost.price)
        if (isInitial) {
            binding.face.lockedIcon.isVisible = boost.isBlocked
        }
        binding.face.shield.setup(boost.multiplier)
        Picasso.get()
            .load(Uri.fromFile(File(boost.smallIcon)))
            .into(binding.face.coinIcon)
        // locked back
        binding.lockedBack.blockDescription.text = String.format(
            AppContext.getInstance().getString(StringRes.collect_event_boost_blocked_title),boost.previousMultiplier)
        // unlocked back
        val gradientBackgroundId = when(boost.multiplier) {
            in (0..<4) ->
                DrawableResources.boost_blue_gradient
            in (4..<7) ->
                DrawableResources.boost_red_gradient
            else ->
                DrawableResources.boost_yellow_gradient
        }

        binding.unlockedBack.gradientBackground.setImageResource(gradientBackgroundId)
        binding.unlockedBack.boostValue.text = boost.multiplier.toString()
        binding.unlockedBack.boostValueShadow.text = binding.unlockedBack.boostValue.text
        val unlockedImageUri : Uri = Uri.fromFile(File(boost.largeIcon))
        Picasso.get()
            .load(unlockedImageUri)
            .into(binding.unlockedBack.boostImage)
        Picasso.get()
            .load(unlockedImageUri)
            .into(binding.unlockedBack.boostImageShadow)

        // On a rebind of an unblocked card, as after unlock, the pulse is played with isInitial =
        // false.
        if (!isInitial && !boost.isBlocked) {
            BoostAnimations.animateBoosterPulse(
                binding.face.coinIcon,
                getBoostBackground(),
                binding.face.lockedIcon,
                isInitial = false)
        }
    }

    private fun getBoostBackground() : ImageView? {
        // A multiplier below 4 asks the shield for its small background, which matches the
        // shield's own big-layout threshold of above 3; for example, 5 asks for the big one.
        return binding.face.shield.getBoostValueBg(boost.multiplier < 4)
    }

    // Single instance so that removeCallbacks cancels a pending flip back
    private val flipBackRunnable = Runnable { onFlipTimeout() }

    private fun onFlipTimeout() {
        // The timeout does nothing if the card was unlocked in the meantime or is no longer
        // showing the locked back.
        if (!boost.isBlocked || cardState != CardState.LockedBack) {
            return
        }
        BoostAnimations.changeCardState(this, CardState.Face)
    }

    private fun scheduleFlipBack() {
        // Removing first means repeated taps restart the 800 ms delay instead of queueing several
        // flip backs.
        handler.removeCallbacks(flipBackRunnable)
        handler.postDelayed(flipBackRunnable, REVERSE_ROTATION_PERIOD)
    }

    private fun onCardTapped() {
        when (cardState) {
            CardState.Face -> {
                if (boost.isBlocked) {
                    BoostAnimations.changeCardState(this, CardState.LockedBack)
                }
                // This is scheduled even for an unblocked card, but onFlipTimeout then returns
                // early.
                scheduleFlipBack()
            }
            CardState.LockedBack ->
                BoostAnimations.changeCardState(this,CardState.Face)
            CardState.UnlockedBack, CardState.AnimationInProgress ->
                return
        }
    }

    /**
     * Plays the initial pulse on the face of an unblocked card; a blocked card is left unchanged.
     */
    fun animateUnlockedBoost() {
        if (boost.isBlocked) {
            return
        }
        BoostAnimations.animateBoosterPulse(
            binding.face.coinIcon,
            getBoostBackground(),
            binding.face.lockedIcon,
            isInitial = true)
    }

    private fun startShimmer() {
        if (!boost.isBlocked) {
            binding.face.purchaseButtonShimmer.startShimmerAnimation()
        }
    }

    /**
     * Returns the card to its face without animation, hides the unlocked back and makes the locked
     * icon fully opaque again.
     */
    fun resetCardState() {
        firstBind = true
        cardState = CardState.Face
        binding.unlockedBack.root.visibility = View.GONE
        binding.face.lockedIcon.alpha = 1f
    }

    // Single instance so that removeCallbacks cancels a pending reverse animation
    private val reverseAnimationRunnable = Runnable { startReverseAnimation() }

    private fun startReverseAnimation() {
        BoostAnimations.animateCardReset(this) {
            dismissCallback?.call()
        }
    }

    fun scheduleReverseAnimation() {
        // Only a card showing its unlocked back and attached to a window (with a non-null handler)
        // schedules the reset.
        if (cardState != CardState.UnlockedBack || handler == null) {
            return
        }
        handler?.removeCallbacks(reverseAnimationRunnable)
        handler?.postDelayed(reverseAnimationRunnable, REVERSE_ROTATION_PERIOD)
    }

    /**
     * Marks the boost as unblocked and flips to the unlocked back without rebinding the face.
     */
    fun dismiss() {
        boost.isBlocked = false
        BoostAnimations.changeCardState(this, CardState.UnlockedBack)
    }

    /**
     * Marks the boost as unblocked and rebinds it non-initially, which restarts the shimmer and
     * plays the pulse.
     */
    fun unlock() {
        boost.isBlocked = false
        bindBoost(false)
    }

    fun setBoost(
        boostItem: BoostItem,
        animationOffset: Float,
        saleText: String,
        dismissAnimationEndedCallback: Callback,
        buyButtonClick : () -> Unit)
    {
        dismissCallback = dismissAnimationEndedCallback
        // card face
        binding.face.root.visibility = View.VISIBLE
        binding.placeholder.visibility = View.GONE
        binding.face.freeItemBg.visibility = if (boostItem.isFree) View.VISIBLE else View.GONE
        offset = animationOffset
        // boost must be assigned before bindBoost, which reads it throughout.
        boost = boostItem
        binding.face.purchaseButton.setOnClickListener {
            // This reads boostItem at click time, and it is the same object that unlock and
            // dismiss change, so a card unlocked later goes to buyButtonClick.
            if (boostItem.isBlocked) {
                BoostAnimations.changeCardState(this, CardState.LockedBack)
                scheduleFlipBack()
            } else {
                buyButtonClick()
            }
        }
        this.saleText = saleText
        if (saleText.isNotEmpty()) {
            binding.saleSticker.apply {
                visibility = View.VISIBLE
                setText(saleText)
            }
        } else {
            binding.saleSticker.visibility = View.GONE
        }
        // Only the first call, or the first call after resetCardState, binds as initial.
        bindBoost(firstBind)
        firstBind = false
    }

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(context, attrs, style) {
        inflateBinding(context)

    }
}
