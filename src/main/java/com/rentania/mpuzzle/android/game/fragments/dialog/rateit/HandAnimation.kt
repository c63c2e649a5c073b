/*
 * Plays a hint in which a hand drops into view and sweeps across a row of hearts. It slides from
 * its starting translation to 0 and back, and the whole sweep runs twice. On every animation frame
 * it reports the 1-based heart under the hand through handMoveCallback. After the sweeps the hand
 * plays its frame drawable, then falls out of view and finishCallback runs. The state field keeps
 * start and finishAnimation from stacking runs or calling finishCallback twice.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext
import com.rentania.utils.transitions.FallVisibilityTransition
import kotlin.jvm.internal.Ref

class HandAnimation(
	private val handView: ImageView,
	private val rootContainer: ViewGroup,
	private val handMoveCallback: (Int) -> Unit,
	private val finishCallback: () -> Unit
) {
	enum class AnimationState { STARTED, STOPPED }

	private var state = AnimationState.STOPPED
	private var animatorSet: AnimatorSet? = null
	private val handler = Handler(Looper.getMainLooper())

	private fun playSequence(endAction: () -> Unit) {
		val initPosition = handView.translationX
		// The listener shares this counter across replays, so it counts finished passes of the
		// same set.
		val counter = Ref.IntRef()
		animatorSet = AnimatorSet().apply {
			playSequentially(
				createTranslationAnimator(initPosition, 0f),
				createTranslationAnimator(0f, initPosition)
			)
			addListener(AnimationRepeatListener(counter, endAction))
			start()
		}
	}

	private fun createTranslationAnimator(initPosition: Float, endPosition: Float): Animator {
		val handDrawable =
			ContextCompat.getDrawable(handView.context, R.drawable.rate_it_heart_empty)
		// The heart drawable's intrinsic width is used as the width of one slot in the row.
		val heartWidth = handDrawable!!.intrinsicWidth
		val halfHeartWidth = heartWidth / 2
		return ObjectAnimator.ofFloat(handView, View.TRANSLATION_X, initPosition, endPosition)
			.apply {
				duration = 700L
				startDelay = 200L
				addUpdateListener { valueAnimator ->
					// 1-based index of the heart the hand is currently over
					val position =
						((valueAnimator.animatedValue as Float + halfHeartWidth) / heartWidth).toInt() + 1
					handMoveCallback(position)
				}
			}
	}

	internal fun setHandVisibility(visible: Boolean, transitionFinishCallback: (() -> Unit)? = null) {
		val fallVisibilityTransition = FallVisibilityTransition(
			AppContext.getInstance().getDimension(handView.context, R.dimen.rate_it_hand_fall_height)
		).apply {
			duration = HAND_VISIBILITY_ANIMATION_DURATION
			addTarget(handView)
			addListener(object : TransitionListenerAdapter() {
				override fun onTransitionEnd(transition: Transition) {
					transitionFinishCallback?.invoke()
				}
			})
		}
		TransitionManager.beginDelayedTransition(rootContainer, fallVisibilityTransition)
		handView.visibility = if (visible) View.VISIBLE else View.GONE
	}

	private fun scheduleFinishAfterFrames(callback: () -> Unit) {
		// This cast requires handView to hold an AnimationDrawable.
		val handDrawable = handView.drawable as AnimationDrawable
		handDrawable.start()
		// The delay is the sum of all frame durations; frames of 100, 100 and 150 ms give a post
		// after 350 ms.
		val animationLength = (0 until handDrawable.numberOfFrames)
			.sumOf { frameIndex ->
				handDrawable.getDuration(frameIndex).toLong()
			}
		handler.postDelayed({ callback() }, animationLength)
	}

	fun start() {
		if (state == AnimationState.STOPPED) {
			setHandVisibility(true) {
				playSequence {
					scheduleFinishAfterFrames {
						state = AnimationState.STOPPED
						setHandVisibility(false)
						finishCallback()
					}
				}
			}
			// Set right after the fall-in starts, before its transition ends, so a second start
			// during the fall is ignored.
			state = AnimationState.STARTED
		}
	}

	private fun cancelAnimatorSet() {
		// Listeners are removed first because cancel also fires onAnimationEnd, which would
		// otherwise replay the set or run the end action.
		animatorSet?.removeAllListeners()
		animatorSet?.cancel()
	}

	fun finishAnimation() {
		if (state == AnimationState.STARTED) {
			cancelAnimatorSet()
			// Drops the pending post from scheduleFinishAfterFrames so finishCallback cannot run a
			// second time.
			handler.removeCallbacksAndMessages(null)
			setHandVisibility(false)
			finishCallback()
			state = AnimationState.STOPPED
		}
	}

	fun stop() {
		// Unlike finishAnimation, this leaves visibility and state unchanged and does not call
		// finishCallback.
		cancelAnimatorSet()
		handler.removeCallbacksAndMessages(null)
	}

	// Replays the sequence once more before calling back
	private class AnimationRepeatListener(
		private val counter: Ref.IntRef,
		private val callback: () -> Unit
	) : AnimatorListenerAdapter() {

		override fun onAnimationEnd(animation: Animator?) {
			super.onAnimationEnd(animation)
			// With the counter at 0, the first end raises it to 1 and replays the set; the second
			// end raises it to 2 and runs the callback.
			if (++counter.element < 2) {
				animation?.start()
			} else {
				callback()
			}
		}
	}

	companion object {
		private const val HAND_VISIBILITY_ANIMATION_DURATION = 400L
	}
}
