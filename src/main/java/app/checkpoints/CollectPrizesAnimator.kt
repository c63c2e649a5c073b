/*
 * Drives the card and gift animations of the collect-prizes dialog by building ValueAnimator and
 * ObjectAnimator instances whose update listeners write rotation, translation, scale and alpha
 * onto the views each frame. Card swaps fade the dismissed card while pulling the next card to the
 * centre, and first appearance scales the cards up while they slide up and back. A gift is sized
 * for its checkpoint, flown along a quadratic curve towards a target view, then faded out. Each
 * animator the public methods start, except the plain fade-out, is also added to the inherited
 * animators list.
 */
package app.checkpoints

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.collectevent.res.DimenIds
import app.mvp.members.GiftAnimations
import com.rentania.mpuzzle.android.game.fragments.AnimatorController
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView
import com.rentania.mpuzzle.android.game.utils.MathUtils
import com.rentania.utils.Action
import com.rentania.utils.AppContext
import com.rentania.utils.Position
import com.rentania.utils.ViewAnimators
import com.rentania.utils.ViewUtils
import com.rentania.utils.ViewUtils2

/**
 * Animation controller for the collect prizes cards and gifts.
 */
class CollectPrizesAnimator : AnimatorController()
{

    fun animateNewCard(
            cardToDismiss: CollectPrizesCardView,
            newCard: CollectPrizesCardView?,
            thirdCard: CollectPrizesCardView?,
            dialog: BaseDialogFragment,
            onAnimationEndedListener: () -> Unit
    )
    {
        // One duration is shared by the fade and the move, so the dismissed card disappears
        // exactly as the new card settles.
        val fadeDuration = 300L

        val fadeOutAnimation = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = fadeDuration
            addUpdateListener {
                onCardFadeUpdate(cardToDismiss, newCard, dialog, it)
            }
        }

        // With no next card only the fade runs: its update listener closes the dialog on the last
        // frame, and onAnimationEndedListener is not called on this path.
        if (newCard != null) {
            val animations = mutableListOf<Animator>()

            val translateAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = fadeDuration
                interpolator = AccelerateDecelerateInterpolator()
            }

            // Start values are captured once, before any frame runs, so every frame interpolates
            // from the same origin rather than from the value the previous frame wrote.
            val newCardPreviousRotation = newCard.rotation
            val newCardPreviousX = newCard.translationX
            val newCardPreviousY = newCard.translationY
            val newCardPreviousZ = newCard.translationZ
            val newCardTargetZ = AppContext.getInstance().getDimension(newCard.context, DimenIds.collect_prizes_central_card_z)

            // These stay null only when thirdCard is null, which is why onNewCardUpdate can assert
            // them non-null inside its thirdCard check.
            val thirdCardPrimaryX = thirdCard?.translationX
            val thirdCardPrimaryY = thirdCard?.translationY
            val thirdCardPrimaryRotation = thirdCard?.rotation
            val thirdCardTargetRotation = AppContext.getInstance().getFloat(dialog.context, DimenIds.collect_prizes_card_rotation_right)
            val thirdCardTargetX = AppContext.getInstance().getDimension(newCard.context, DimenIds.collect_prizes_third_card_translation)

            animations.add(translateAnimation)
            animations.add(fadeOutAnimation)

            GiftAnimations.animateShineRotation(newCard.shineView)

            translateAnimation.addUpdateListener {
                // The new card's rotation target is passed as 0f, so it ends upright as well as
                // centred at zero translation and raised to the central card's Z.
                onNewCardUpdate(newCard, newCardPreviousRotation, 0f, newCardPreviousX, newCardPreviousY, newCardPreviousZ, newCardTargetZ,
                        thirdCard, thirdCardPrimaryX, thirdCardTargetX, thirdCardPrimaryY, thirdCardPrimaryRotation, thirdCardTargetRotation, it)
            }

            val finalSet = AnimatorSet().apply {
                addListener(CardAnimationEndListener(onAnimationEndedListener))
            }
            // Only the set is added to animators, not its two children.
            animators.add(finalSet)
            finalSet.playTogether(animations)
            finalSet.start()
        } else {
            animators.add(fadeOutAnimation)
            fadeOutAnimation.start()
        }
    }

    /**
     * Scales all views from 0 to 1 at once.
     *
     *
     * At the same time the views slide up to the top point and then back
     * to their starting positions.
     */
    fun playCardAppearanceAnimation(context: Context, cards: List<View>, callback: () -> Unit) {
        // The scale-up lasts 600 ms, the same as the two 300 ms slides played one after the other,
        // so the scale and the slide-and-return finish together.
        val duration = 600L
        val scaleUpAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
        }

        // One start Y per card, kept in the same order as cards, because onStaggeredSlideUpdate
        // reads it by index.
        val cardsStartY = mutableListOf<Float>()

        for (card in cards) {
            cardsStartY.add(card.translationY)
        }
        scaleUpAnimation.addUpdateListener { onScaleUpdate(cards, it) }

        //  create new slide anims
        val centralCardTranslationAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }
        val sideCardsTranslationAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val animations = arrayListOf<Animator>(centralCardTranslationAnimation, sideCardsTranslationAnimation)

        val slideDistance = AppContext.getInstance().getDimension(context, DimenIds.collect_prizes_top_point)

        // The first slide moves every card from translationY 0 to slideDistance, ignoring its
        // recorded start; the second brings each card back from slideDistance to its own start.
        centralCardTranslationAnimation.addUpdateListener { onSlideUpdate(cards, slideDistance, it) }
        sideCardsTranslationAnimation.addUpdateListener { onStaggeredSlideUpdate(cards, slideDistance, cardsStartY, it) }

        val animatorSet = AnimatorSet().apply {
            playSequentially(animations)
            addListener(PlaybackEndListener(callback))
        }

        animators.add(animatorSet)
        animators.addAll(animations)
        animators.add(scaleUpAnimation)

        // The scale animator runs outside the set, in parallel with the sequential slides; the
        // callback is attached only to the set.
        scaleUpAnimation.start()
        animatorSet.start()
    }

    fun showGift(
            gift: View,
            targetView: View,
            checkpointIndex: Int,
            initialPoint: Position,
            callback: () -> Unit
    ) {
        val giftSizeRes = getPrizeSizeRes(checkpointIndex)
        // The initial point is applied as translation, so it is an offset from the gift's laid-out
        // position.
        gift.translationX = initialPoint.x.toFloat()
        gift.translationY = initialPoint.y.toFloat()
        val layoutParams = gift.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = AppContext.getInstance().getDimensionPixelSize(gift.context, giftSizeRes)
        layoutParams.height = AppContext.getInstance().getDimensionPixelSize(gift.context, giftSizeRes)
        // Pivot at the centre of the new size, so the scale change during the flight shrinks the
        // gift around its middle.
        gift.pivotX = layoutParams.width * 0.5f
        gift.pivotY = layoutParams.height * 0.5f
        gift.layoutParams = layoutParams
        gift.visibility = View.VISIBLE

        // The flight is deferred to pre-draw so the new layout params are measured before flyGift
        // reads the gift's width, height and on-screen position.
        ViewUtils2.runOnPreDraw(gift) {
            flyThenFade(this,targetView, gift, callback)
        }
    }

    /**
     * Indexes 1 to 3 get their own size; any other value, including 0 or negative numbers, falls
     * through to the checkpoint 4 size.
     */
    private fun getPrizeSizeRes(checkpointIndex: Int): Int {
        return when (checkpointIndex) {
            1 -> DimenIds.collect_event_progressbar_checkpoint_1_prize_unblocked_size
            2 -> DimenIds.collect_event_progressbar_checkpoint_2_prize_unblocked_size
            3 -> DimenIds.collect_event_progressbar_checkpoint_3_prize_unblocked_size
            else -> DimenIds.collect_event_progressbar_checkpoint_4_prize_unblocked_size
        }
    }

    private class CardAnimationEndListener constructor(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    private class PlaybackEndListener constructor(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    private class FlyEndListener constructor(private val flyListener: Action) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            flyListener.call()
        }


    }

    companion object {

        /**
         * The final-frame check uses animatedFraction == 1f; the card becomes GONE then, and the
         * dialog closes on that frame only when there is no next card.
         */
        private fun onCardFadeUpdate(card: CollectPrizesCardView, newCard: CollectPrizesCardView?, dialog: BaseDialogFragment, animation: ValueAnimator) {
            card.setAlpha((animation.animatedValue as Float))
            if (animation.animatedFraction == 1f) {
                card.visibility = View.GONE
            }
            if (newCard == null && animation.animatedFraction == 1f) {
                dialog.close()
            }
        }

        /**
         * Each property is interpolated from its captured start to its target by animatedFraction,
         * the value after the AccelerateDecelerate interpolator.
         */
        private fun onNewCardUpdate(card: CollectPrizesCardView,
                                    cardPreviousRotation: Float, cardTargetRotation: Float,
                                    cardPreviousX: Float, cardPreviousY: Float,
                                    cardPreviousZ: Float, cardTargetZ: Float,
                                    thirdCard: CollectPrizesCardView?, thirdCardPrimaryX: Float?, thirdCardTargetX: Float, thirdCardPrimaryY: Float?, thirdCardPrimaryRotation: Float?, thirdCardTargetRotation: Float,
                                    animation: ValueAnimator) {
            val value = animation.animatedFraction
            card.rotation = ViewAnimators.interpolate(cardPreviousRotation, cardTargetRotation, value)

            card.translationX = ViewAnimators.interpolate(cardPreviousX, 0f, value)
            card.translationY = ViewAnimators.interpolate(cardPreviousY, 0f, value)

            card.translationZ = ViewAnimators.interpolate(cardPreviousZ, cardTargetZ, value)

            if (thirdCard != null) {
                thirdCard.translationX = ViewAnimators.interpolate(thirdCardPrimaryX!!, thirdCardTargetX, value)

                thirdCard.translationY = ViewAnimators.interpolate(thirdCardPrimaryY!!, 0f, value)
                thirdCard.rotation = ViewAnimators.interpolate(thirdCardPrimaryRotation!!, thirdCardTargetRotation, value)
            }
        }

        private fun onScaleUpdate(views: List<View>, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            for (view in views) {
                // Visibility is forced on every frame, so cards can start hidden and appear on the
                // first frame of the scale, at a scale near 0.
                if (view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                }

                view.scaleX = value
                view.scaleY = value
            }
        }

        private fun onSlideUpdate(views: List<View>, slideDistance: Float, animation: ValueAnimator) {
            for (view in views) {
                view.translationY = ViewAnimators.interpolate(0f, slideDistance, animation.animatedFraction)
            }
        }

        private fun onStaggeredSlideUpdate(views: List<View>, slideDistance: Float, startPoints: List<Float>, animation: ValueAnimator) {
            for ((i, view) in views.withIndex()) {
                view.translationY = ViewAnimators.interpolate(slideDistance, startPoints[i], animation.animatedFraction)
            }
        }

        /**
         * Chains two steps: the fade-out starts only when the fly animation set ends, and the
         * caller's callback runs after the fade ends.
         */
        private fun flyThenFade(animator: CollectPrizesAnimator, targetView: View, gift: View, callback: () -> Unit) {
            animator.flyGift(targetView, gift, Action { animator.fadeOutTracked(gift, callback) })
        }

        private fun fadeOut(view: View, callback: () -> Unit) {
            val fadeAnim = ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f)
            fadeAnim.run {
                duration = 300L
                addListener(FadeEndListener(callback))
                start()
            }
        }
    }

    /**
     * Fades from the current alpha, not from 1, so a partly faded view continues from where it is;
     * the view stays VISIBLE at alpha 0 afterwards.
     */
    private fun fadeOutTracked(view: View, callback: () -> Unit) {
        val fadeAnim = ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f)
        fadeAnim.duration = 300L
        fadeAnim.addListener(FadeEndListener(callback))
        animators.add(fadeAnim)
        fadeAnim.start()
    }

    private class FadeEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }

    }

    private fun flyGift(targetView: View, gift: View, flyListener: Action) {
        // This local list shadows the inherited animators field; the field is reached explicitly
        // as this.animators further down.
        val animators = ArrayList<Animator>()
        //создаём управляющие точки кривой
        val cp1 = PointF(200f, -200f)
        //вычисляем целевую точку, учитывая, что в начале эффекта gift может быть анимирован translation
        //нужно прибавить половину ширины
        //pos раскладывается на x и y


        val pos = ViewUtils.getViewContentPosition(targetView)
        pos[0] += targetView.width / 2
        pos[1] += targetView.height / 2
        //вычисляем координаты gift
        val gPos = ViewUtils.getViewContentPosition(gift)
        // Removing the current translation gives the gift's untranslated centre, the origin the
        // path's translation values are measured from.
        gPos[0] = (gPos[0] - gift.translationX + gift.width / 2).toInt()
        gPos[1] = (gPos[1] - gift.translationY + gift.height / 2).toInt()
        //с учетом управляющих точек определяем：
        //endXKoeff - добавит или отнимет заданное значение при анимировании по x
        //endY - координата y управляющей точки
        //startX и startY - начальные значения анимации
        val deltaX = pos[0] - gPos[0]
        val deltaY = pos[1] - gPos[1]
        val startX = gift.translationX
        val startY = gift.translationY
        // The control point is pushed 200 px sideways towards the travel direction and 200 px up.
        // Example: target centre (500, 800), untranslated gift centre (100, 900), translation (20,
        // -30) give delta (400, -100); 400 > 20, so the control point is (220, -230) and the curve
        // runs from (20, -30) to (400, -100).
        val endXKoeff = if (deltaX > gift.translationX) cp1.x + startX else startX - cp1.x
        val endY = cp1.y + startY
        val endX = deltaX.toFloat()
        //создаётся траектория анимации
        val path = Path()
        path.moveTo(startX, startY)
        // The end point is the delta itself, so at the last frame the gift's centre sits on the
        // target's centre.
        path.quadTo(endXKoeff, endY, endX, deltaY.toFloat())
        //объекты для определения координат точки на пути при анимации
        val point = PointF()
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length

        //создаётся анимация
        val flyAnim = ObjectAnimator.ofPropertyValuesHolder(
                gift,
                PropertyValuesHolder.ofFloat(View.SCALE_X,
                        AppContext.getInstance().getDimensionPixelSize(gift.context, DimenIds.collect_prizes_gift_final_size_x).toFloat() / gift.layoutParams.width
                ),
                PropertyValuesHolder.ofFloat(View.SCALE_Y,
                        AppContext.getInstance().getDimensionPixelSize(gift.context, DimenIds.collect_prizes_gift_final_size_y).toFloat() / gift.layoutParams.height
                )
        )
        //здесь происходит определение текущих координат точки по пути анимации
        flyAnim.addUpdateListener(GiftFlyUpdateListener(pathMeasure, pathLength, point, gift))
        flyAnim.duration = 1000L
        animators.add(flyAnim)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        //запускаем анимации
        animatorSet.addListener(FlyEndListener(flyListener))

        this.animators.add(animatorSet)
        animatorSet.start()
    }

    /**
     * Moves the gift along the measured path on each frame of the scale animator, so position and
     * scale share one timing and interpolation.
     */
    class GiftFlyUpdateListener constructor(
            private val pathMeasure: PathMeasure,
            private val pathLength: Float,
            private val point: PointF,
            private val gift: View
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * Reused buffer for getPosTan, avoiding an allocation per frame; the tangent is not
         * requested.
         */
        private val position = floatArrayOf(0f, 0f)

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val fraction = animation.animatedFraction

            // Distance along the curve is the path length times the interpolated fraction, so the
            // gift eases along the arc rather than moving at constant speed.
            pathMeasure.getPosTan(pathLength * fraction, position, null)
            // The angle passed is zero, and the resulting point is applied directly as the gift's
            // translation.
            MathUtils.rotatePointAroundZero(position[0], position[1], 0f, point)
            gift.translationX = point.x
            gift.translationY = point.y
        }
    }


}
