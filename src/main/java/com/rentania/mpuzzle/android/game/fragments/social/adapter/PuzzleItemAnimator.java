/*
 * Extends the default RecyclerView item animator so that a puzzle row flagged for a medal glow
 * plays its own change animation instead of the default one. canReuseUpdatedViewHolder keeps the
 * same holder for such rows, so animateChange works on the views already on screen. The flag is
 * read through HolderPuzzle.getItem and cleared when the animation ends, so it plays once each
 * time the flag is set.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderPuzzle;
import com.rentania.utils.ResUtils;

public class PuzzleItemAnimator extends DefaultItemAnimator
{
	/**
	 * Returning true keeps one holder for both the old and new state of a flagged row; any other
	 * holder falls back to the default rule.
	 */
	@Override
	public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder)
	{
		if(viewHolder instanceof HolderPuzzle)
		{
			HolderPuzzle hp = (HolderPuzzle) viewHolder;
			if(hp.getItem().isNeedGlowMedalAnimation())
			{
				return true;
			}
		}
		return super.canReuseUpdatedViewHolder(viewHolder);
	}

	@Override
	public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo)
	{

		return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
	}

	/**
	 * Reached through the four-argument animateChange, which the parent turns into this positional
	 * form. For a flagged puzzle it runs the glow and medal pop itself and returns true; otherwise
	 * the default change animation applies.
	 */
	@Override
	public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
		if(oldHolder instanceof HolderPuzzle)
		{
			HolderPuzzle hp = (HolderPuzzle)oldHolder;
			final PuzzleItem item = hp.getItem();
			if(item.isNeedGlowMedalAnimation())
			{
				final View medal = hp.getMedal();
				final View glowMask = hp.getGlowMask();


				// Each glow half lasts the platform medium animation time, so fading in and then
				// out takes twice that.
				final int duration = ResUtils.getInstance().getInteger(android.R.integer.config_mediumAnimTime);
				ObjectAnimator glowOnAnimator = ObjectAnimator.ofFloat(glowMask, View.ALPHA, 0.0f, 1.0f);
				glowOnAnimator.setDuration(duration);

				ObjectAnimator glowOffAnimator = ObjectAnimator.ofFloat(glowMask, View.ALPHA, 1.0f, 0.0f);
				glowOffAnimator.setDuration(duration);

				new AnimatorSet().playSequentially(glowOnAnimator, glowOffAnimator);

				ObjectAnimator medalOpen = ObjectAnimator.ofPropertyValuesHolder(
						medal,
						PropertyValuesHolder.ofFloat("scaleX", 1.5f),
						PropertyValuesHolder.ofFloat("scaleY", 1.5f));
				ObjectAnimator medalClose = ObjectAnimator.ofPropertyValuesHolder(
						medal,
						PropertyValuesHolder.ofFloat("scaleX", 1.0f),
						PropertyValuesHolder.ofFloat("scaleY", 1.0f));

				AnimatorSet animatorSet = new AnimatorSet();
				// Order: the glow fades in, fades out, then the medal scales up to 1.5 and back
				// down to 1.0.
				animatorSet.playSequentially(glowOnAnimator, glowOffAnimator, medalOpen, medalClose);
				animatorSet.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						super.onAnimationStart(animation);
						// Reset before the first step: the mask starts transparent and the medal
						// at zero scale, so medalOpen grows the medal from nothing.
						glowMask.setVisibility(View.VISIBLE);
						glowMask.setAlpha(0.0f);
						medal.setScaleX(0.0f);
						medal.setScaleY(0.0f);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// Hides the mask and restores its alpha, clears the flag so a later change
						// of this row takes the default path, and reports the change finished so
						// RecyclerView can treat the holder as done animating.
						glowMask.setVisibility(View.GONE);
						glowMask.setAlpha(1.0f);
						item.setNeedGlowMedalAnimation(false);
						dispatchChangeFinished(oldHolder, true);
					}
				});
				animatorSet.start();


				return true;
			}
		}
		return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
	}
}
