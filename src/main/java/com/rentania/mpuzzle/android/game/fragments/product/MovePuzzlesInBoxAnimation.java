/*
 * Moves the puzzle pieces currently shown in a RecyclerView into the centre of a box, then plays a
 * chain of stages: the box fades in, a cap drops onto it and the pair squash and bounce, and
 * finally a rotating, pulsing shine and the product name appear. startDownloadAnimation reparents
 * the pieces and posts the first stage. From there each stage starts the next from an animator end
 * listener: movement, then fade, then cap close, then shine and name together. The end of the
 * shine's scale-down calls the end callback. Every started animator is kept in
 * mAnimatorsForCancel. cancel() sets mIsCanceled, stops those animators and snaps the views to
 * their final state. reset() clears the flag so another run can start.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.util.call.Callback;

public class MovePuzzlesInBoxAnimation
{
	/**
	 * Durations and delays in milliseconds, as Android animators take them.
	 */
	private static final int MOVE_PUZZLES_TIME = 500;
	private static final int MOVE_PUZZLES_DELAY_TIME = 1000;
	private static final int PUZZLE_FADE_TIME = 200;
	private static final int CAP_CLOSE_DELAY = 600;
	private static final int CAP_CLOSE_TIME = 400;
	private static final int NAME_ALPHA_TIME = 500;
	private static final int ROUND_SHINE_INIT_SCALE_TIME = 200;
	private static final int ROUND_SHINE_END_SCALE_TIME = 2500;
	private static final int ROUND_SHINE_ROTATE_TIME = 6500;
	private static final int BOX_SHAKE_TIME = 80;

	/**
	 * During the shake the box and cap are squashed to 90% of their height.
	 */
	private static final float BOX_SHAKE_SCALE_Y = 0.9f;
	/**
	 * The shine grows from half size to full size, then settles back to three quarters.
	 */
	private static final float ROUND_SHINE_INIT_SCALE = 0.5f;
	private static final float ROUND_SHINE_END_SCALE = 0.75f;

	@BindView(R.id.puzzles_move_area)
	FrameLayout mPuzzlesMoveArea;
	@BindView(R.id.cap_container)
	RelativeLayout mCapContainer;
	@BindView(R.id.box_animation) 
	RelativeLayout mBoxAnimation;
	@BindView(R.id.cap_image) 
	ImageView mCapImage;
	@BindView(R.id.box) 
	ImageView mBox;
	@BindView(R.id.animation_product_name) 
	TextView mAnimationProductName;
	@BindView(R.id.shine) 
	ImageView mShine;
	@BindView(R.id.puzzles_recycle_view)
	RecyclerView mPuzzlesRecycleView;

	private Context mContext;
	private Callback<Object> mEndCallback;
	/**
	 * The cap's resting Y offset, read from resources. The cap drop ends here, the shake offsets
	 * from it, and cancel() restores it.
	 */
	private float mCapInitTranslationY;
	/**
	 * Collects the animator of each stage as it starts, so cancel() can stop whichever ones are
	 * still running.
	 */
	private List<Animator> mAnimatorsForCancel = new ArrayList<>();
	/**
	 * Set by cancel() and cleared by reset(). It is checked on entry, in the posted start, after
	 * the cap lands and before the end callback.
	 */
	private boolean mIsCanceled;
	
	public MovePuzzlesInBoxAnimation(final Context activityContext, View rootView, Callback<Object> endCallback)
	{
		ButterKnife.bind(this, rootView);
		mContext = activityContext;
		mEndCallback = endCallback;

		mCapInitTranslationY = mContext.getResources().getDimension(R.dimen.product_fragment_cap_translation_y);
	}

	/**
	 * Only clears the cancel flag; views left in their final state by cancel() are not restored.
	 */
	public void reset()
	{
		mIsCanceled = false;
	}
	
	public void startDownloadAnimation()
	{
		if(mIsCanceled) {
			return;
		}
		// The box, cap and name start hidden inside the visible container, and each is shown by
		// its own later stage.
		mBoxAnimation.setVisibility(View.VISIBLE);
		mBox.setVisibility(View.INVISIBLE);
		mCapContainer.setVisibility(View.INVISIBLE);
		mAnimationProductName.setVisibility(View.INVISIBLE);
		// Only children currently attached to the RecyclerView are collected, so items scrolled
		// off screen are not animated.
		List<View> puzzlesForMovement = new ArrayList<>();
		for (int i = 0; i < mPuzzlesRecycleView.getChildCount(); ++i) {
			puzzlesForMovement.add(mPuzzlesRecycleView.getChildAt(i));
		}

		((PuzzlesAdapter) mPuzzlesRecycleView.getAdapter()).clear();
		// The pieces must be detached from the RecyclerView before they can be added to the move
		// area, because a view can have only one parent.
		mPuzzlesRecycleView.removeAllViews();
		mPuzzlesRecycleView.getRecycledViewPool().clear();

		for (View puzzle : puzzlesForMovement) {
			// RecyclerView layout params are swapped for FrameLayout params of the same width and
			// height so the move area can lay the piece out.
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) puzzle.getLayoutParams();
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
			puzzle.setLayoutParams(frameLayoutParams);
			// The piece's old offset within the RecyclerView's parent becomes a translation. For
			// example, a child left of 40 with a RecyclerView left of 16 gives a translationX of
			// 56.
			puzzle.setTranslationX(puzzle.getLeft() + mPuzzlesRecycleView.getLeft());
			puzzle.setTranslationY(puzzle.getTop() + mPuzzlesRecycleView.getTop());
			// Left and top are zeroed so that, until the next layout, the translation alone places
			// the piece.
			puzzle.setTop(0);
			puzzle.setLeft(0);
			mPuzzlesMoveArea.addView(puzzle);
		}

		mPuzzlesRecycleView.setVisibility(View.GONE);

		// post is needed because mPuzzlesMoveArea must have measured width and height
		mPuzzlesMoveArea.post(() -> { if (!mIsCanceled) animatePuzzlesMovement(puzzlesForMovement); });

	}
	
	/**
	 * Animates each piece from its current translation to the centre of the move area in 500 ms,
	 * after its own random delay of 0 to 999 ms. Because they all play together, the set ends at
	 * most about 1.5 s after start. For example, an area 600 px wide and a piece 100 px wide give
	 * a toX of 250.
	 */
	private void animatePuzzlesMovement(List<View> puzzlesForMovement)
	{
		List<Animator> puzzlesMovement = new ArrayList<>();
		for (View view : puzzlesForMovement) {
			Random rand = new Random();
			int delay = rand.nextInt(MOVE_PUZZLES_DELAY_TIME);
			
			float fromX = view.getTranslationX();
			float fromY = view.getTranslationY();
			int toX = mPuzzlesMoveArea.getWidth() / 2 - view.getWidth() / 2;
			int toY = mPuzzlesMoveArea.getHeight() / 2 - view.getHeight() / 2;
			AnimatorSet singleMove = new AnimatorSet();
			singleMove.playTogether(
					ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, toX),
					ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, toY));
			singleMove.setStartDelay(delay);
			singleMove.setDuration(MOVE_PUZZLES_TIME);
			puzzlesMovement.add(singleMove);
		}
		
		AnimatorSet moveAnimation = new AnimatorSet();
		moveAnimation.playTogether(puzzlesMovement);
		moveAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation)
			{
				// hide all views except the last
				for (int i = 0; i < puzzlesForMovement.size() - 1; ++i) {
					View puzzle = puzzlesForMovement.get(i);
					puzzle.setVisibility(View.INVISIBLE);
				}
				// No cancel check is needed here, because cancel() removes every listener before
				// cancelling.
				animatePuzzleFade();
			}
		});
		
		moveAnimation.start();
		mAnimatorsForCancel.add(moveAnimation);
	}
	
	/**
	 * Fades the box in from transparent over 200 ms, then starts the cap drop.
	 */
	private void animatePuzzleFade()
	{
		mBox.setVisibility(View.VISIBLE);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(mBox, View.ALPHA, 0f, 1f);
		alpha.setDuration(PUZZLE_FADE_TIME);
		alpha.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation)
			{
				animateCapClose();
			}
		});
		alpha.start();
		mAnimatorsForCancel.add(alpha);
	}

	/**
	 * After a 600 ms delay, drops the cap to its rest offset in 400 ms. The box and cap then
	 * squash down for 80 ms and spring back for 80 ms, so this stage lasts 1160 ms in total.
	 */
	private void animateCapClose()
	{
		mCapContainer.setVisibility(View.VISIBLE);
		float containerHeight = mCapContainer.getTop() + mCapContainer.getHeight();
		// Shifting up by top plus height puts the cap's bottom at its parent's top edge. For
		// example, a top of 100 and a height of 200 give -300.
		mCapContainer.setTranslationY(-containerHeight);

		// With a single value, the animator runs from the translation set just above to the rest
		// offset.
		ObjectAnimator capClose = ObjectAnimator.ofFloat(mCapContainer, View.TRANSLATION_Y, mCapInitTranslationY);
		capClose.setDuration(CAP_CLOSE_TIME);
		capClose.setInterpolator(new LinearInterpolator());
		// This fires when the cap lands, before the shake. The shine and name therefore start
		// while the box is still bouncing, and hiding the move area removes the last visible
		// piece.
		capClose.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation)
			{
				if (mIsCanceled) return;
				mPuzzlesMoveArea.setVisibility(View.INVISIBLE);
				animateRoundShine();
				animateProductName();
			}
		});

		float boxMoveOffset = mContext.getResources().getDimension(R.dimen.product_fragment_box_shake_offset);
		AnimatorSet boxMoveDown = new AnimatorSet();

		boxMoveDown.playTogether(
				ObjectAnimator.ofFloat(mBox, View.TRANSLATION_Y, 0f, boxMoveOffset),
				ObjectAnimator.ofFloat(mCapContainer, View.TRANSLATION_Y, mCapInitTranslationY, mCapInitTranslationY + boxMoveOffset),
				ObjectAnimator.ofFloat(mBox, View.SCALE_Y, 1f, BOX_SHAKE_SCALE_Y),
				ObjectAnimator.ofFloat(mCapContainer, View.SCALE_Y, 1f, BOX_SHAKE_SCALE_Y)
		);
		boxMoveDown.setInterpolator(new LinearInterpolator());
		boxMoveDown.setDuration(BOX_SHAKE_TIME);

		AnimatorSet boxMoveUp = new AnimatorSet();
		boxMoveUp.playTogether(
				ObjectAnimator.ofFloat(mBox, View.TRANSLATION_Y, boxMoveOffset, 0f),
				ObjectAnimator.ofFloat(mCapContainer, View.TRANSLATION_Y, mCapInitTranslationY + boxMoveOffset, mCapInitTranslationY),
				ObjectAnimator.ofFloat(mBox, View.SCALE_Y, BOX_SHAKE_SCALE_Y, 1f),
				ObjectAnimator.ofFloat(mCapContainer, View.SCALE_Y, BOX_SHAKE_SCALE_Y, 1f)
		);
		boxMoveUp.setInterpolator(new LinearInterpolator());
		boxMoveUp.setDuration(BOX_SHAKE_TIME);

		AnimatorSet closeCap = new AnimatorSet();
		// The set's start delay holds back the first child, the cap drop, and the shake follows it
		// in sequence.
		closeCap.setStartDelay(CAP_CLOSE_DELAY);
		closeCap.playSequentially(capClose, boxMoveDown, boxMoveUp);
		closeCap.start();
		mAnimatorsForCancel.add(closeCap);
	}
	
	/**
	 * The shine scales from 0.5 to 1 in 200 ms, then shrinks to 0.75 over 2500 ms, while rotating
	 * a full turn every 6500 ms. The end callback fires when the shrink finishes, 2700 ms after
	 * start. The rotation repeats indefinitely, so it keeps spinning until cancel() stops it.
	 */
	private void animateRoundShine()
	{
		mShine.setVisibility(View.VISIBLE);
		AnimatorSet shineInitAnimation = new AnimatorSet();
		shineInitAnimation.playTogether(
				ObjectAnimator.ofFloat(mShine, View.SCALE_X, ROUND_SHINE_INIT_SCALE, 1f),
				ObjectAnimator.ofFloat(mShine, View.SCALE_Y, ROUND_SHINE_INIT_SCALE, 1f)
		);
		shineInitAnimation.setDuration(ROUND_SHINE_INIT_SCALE_TIME);

		AnimatorSet shineEndAnimation = new AnimatorSet();
		shineEndAnimation.playTogether(
				ObjectAnimator.ofFloat(mShine, View.SCALE_X, 1f, ROUND_SHINE_END_SCALE),
				ObjectAnimator.ofFloat(mShine, View.SCALE_Y, 1f, ROUND_SHINE_END_SCALE)
		);
		shineEndAnimation.setDuration(ROUND_SHINE_END_SCALE_TIME);
		shineEndAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation)
			{
				// The callback always receives null, since it only signals completion.
				if (!mIsCanceled) mEndCallback.onCallback(null);
			}
		});

		AnimatorSet shineScaleAnimation = new AnimatorSet();
		shineScaleAnimation.playSequentially(shineInitAnimation, shineEndAnimation);

		ObjectAnimator shineRotateAnimation = ObjectAnimator.ofFloat(mShine, View.ROTATION, 360f);
		shineRotateAnimation.setDuration(ROUND_SHINE_ROTATE_TIME);
		shineRotateAnimation.setInterpolator(new LinearInterpolator());
		shineRotateAnimation.setRepeatCount(ObjectAnimator.INFINITE);

		AnimatorSet shineAnimation = new AnimatorSet();
		shineAnimation.playTogether(shineScaleAnimation, shineRotateAnimation);
		shineAnimation.start();
		mAnimatorsForCancel.add(shineAnimation);
	}
	
	/**
	 * Fades the name in over 500 ms. Nothing is chained after this animation.
	 */
	private void animateProductName()
	{
		mAnimationProductName.setVisibility(View.VISIBLE);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(mAnimationProductName, View.ALPHA, 0f, 1f);
		alpha.setDuration(NAME_ALPHA_TIME);
		alpha.start();
		mAnimatorsForCancel.add(alpha);
	}

	/**
	 * Listeners are removed before each cancel because an Android Animator's cancel() also
	 * delivers onAnimationEnd. Without this, the next stage or the end callback could still start.
	 * The views are then set to the final look of the full run.
	 */
	public void cancel()
	{  
		mIsCanceled = true;
		// Cancel any animations
		for (Animator animator: mAnimatorsForCancel) {
			animator.removeAllListeners();
			animator.cancel();
		}
 
		mBox.setScaleX(1.0f);
		mBox.setScaleY(1.0f);
		mBox.setVisibility(View.VISIBLE);
		mBox.setAlpha(1);
		mBox.setTranslationY(0f);

		mCapContainer.setScaleX(1.0f);
		mCapContainer.setScaleY(1.0f);
		mCapContainer.setVisibility(View.VISIBLE);
		mCapContainer.setTranslationY(mCapInitTranslationY);
		
		mAnimationProductName.setVisibility(View.VISIBLE);
		mAnimationProductName.setAlpha(1.0f);

		mShine.setVisibility(View.INVISIBLE);
		// The moved pieces are dropped. The move area's visibility and the hidden RecyclerView are
		// left as they are.
		mPuzzlesMoveArea.removeAllViews();
	}
	
}
