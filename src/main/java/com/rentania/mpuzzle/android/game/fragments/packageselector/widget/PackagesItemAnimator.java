/*
 * Adds a cover slide to RecyclerView's default item animations for package rows. Before and after
 * layout it records the translationY of each HolderPackage cover; when a change moves it,
 * animateChange animates the cover from the old value to the new one alongside the default change
 * animation. animatorMap holds the cover animation running for each holder, so a newer change
 * cancels the older one.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackage;

import java.util.HashMap;
import java.util.List;

public class PackagesItemAnimator extends DefaultItemAnimator {

	/**
	 * Holds at most one entry per holder; entries are removed when their animation ends or is
	 * replaced.
	 */
	private HashMap<RecyclerView.ViewHolder, AnimatorHolder> animatorMap = new HashMap<>();

	/**
	 * Returns null for any other holder so the record methods fall back to the default info.
	 */
	private RecyclerView.ItemAnimator.ItemHolderInfo createItemHolderInfo(RecyclerView.ViewHolder viewHolder){
		if(viewHolder instanceof HolderPackage) {
			HolderInfo itemHolderInfo = new HolderInfo();
			itemHolderInfo.setFrom(viewHolder);
			return itemHolderInfo;
		}
		return null;
	}

	private Animator getBoxCoverAnimator(HolderPackage holder, float from, float to) {
		return ObjectAnimator.ofFloat(holder.getCoverView(), View.TRANSLATION_Y, from, to);
	}

	private Animator getClosedBoxAnimation(RecyclerView.ViewHolder newHolder, HolderInfo oldInfo, HolderInfo newInfo){
		float oldJyroboxY = oldInfo.translationY;
		float newJyroboxY = newInfo.translationY;
		// An unchanged translation needs no animation.
		if(oldJyroboxY == newJyroboxY)
			return null;
		final HolderPackage holder = (HolderPackage) newHolder;
		Animator animator = getBoxCoverAnimator(holder, oldJyroboxY, newJyroboxY);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// When the animation ends, the holder's map entry is dropped. The default change
				// animation that runs alongside reports the holder as finished.
				animatorMap.remove(newHolder);
			}
		});
		return animator;
	}

	@Override
	public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder,
								 @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
		Animator closedBoxAnimation = null;

		if(newHolder instanceof HolderPackage) {
			// canReuseUpdatedViewHolder returning true lets RecyclerView pass the same holder as
			// old and new, and both infos then come from createItemHolderInfo as HolderInfo.
			closedBoxAnimation = getClosedBoxAnimation(newHolder, (HolderInfo) preInfo, (HolderInfo) postInfo);
		}
		if(null != closedBoxAnimation){
			AnimatorHolder existing = animatorMap.get(newHolder);
			if(null != existing){
				// Cancelling also ends the animation, whose listener removes the entry; this
				// happens before the new entry is put, so the new one is not lost.
				existing.animator.cancel();
				animatorMap.remove(newHolder);
			}
			animatorMap.put(newHolder, new AnimatorHolder(closedBoxAnimation));
			closedBoxAnimation.start();
		}
		// The default change animation still runs, and its result decides whether RecyclerView
		// schedules pending animations.
		return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
	}

	@NonNull
	@Override
	public ItemHolderInfo recordPostLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder) {
		ItemHolderInfo itemHolderInfo = createItemHolderInfo(viewHolder);
		return null != itemHolderInfo ? itemHolderInfo : super.recordPostLayoutInformation(state, viewHolder);
	}

	@NonNull
	@Override
	public ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder,
													 @AdapterChanges int changeFlags, @NonNull List<Object> payloads) {
		ItemHolderInfo itemHolderInfo = createItemHolderInfo(viewHolder);
		return null != itemHolderInfo ? itemHolderInfo : super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads);
	}

	@Override
	public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
		// Reusing the updated holder keeps the cover animation on the view the user sees, starting
		// from its old translation.
		return true;
	}

	/**
	 * Adds the cover's translationY to the bounds that super.setFrom records.
	 */
	private class HolderInfo extends ItemHolderInfo{

		float translationY;

		@Override
		public ItemHolderInfo setFrom(RecyclerView.ViewHolder holder) {
			if(holder instanceof HolderPackage) {
				translationY = ((HolderPackage) holder).getCoverView().getTranslationY();
			}

			return super.setFrom(holder);
		}
	}

	private class AnimatorHolder{
		Animator animator;

		AnimatorHolder(Animator animator) {
			this.animator = animator;
		}
	}
}
