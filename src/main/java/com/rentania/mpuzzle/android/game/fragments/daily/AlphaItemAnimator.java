/*
 * Animates only item changes. When the old holder's view is a MonthView, a 250 ms ValueAnimator
 * runs from 0 to 1 and passes each animated fraction to that view's setTransition. Each animate
 * method returns false, so RecyclerView never waits on runPendingAnimations, and isRunning always
 * reports false.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.daily.views.MonthView;

public class AlphaItemAnimator extends RecyclerView.ItemAnimator {
  @Override
  public void runPendingAnimations() {

  }

  @Override
  public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
    return false;
  }

  @Override
  public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
    return false;
  }

  @Override
  public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
    return false;
  }

  @Override
  public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
    // Only MonthView items get the transition; other changed items update without animation.
    if (oldHolder.itemView instanceof MonthView) {
      ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
      animator.addUpdateListener(valueAnimator -> {
        // The listener uses the captured old holder, so the transition plays on the view bound
        // before the change.
        MonthView monthView = (MonthView) oldHolder.itemView;
        monthView.setTransition(valueAnimator.getAnimatedFraction());
      });
      animator.setDuration(250);
      animator.start();
    }
    return false;
  }

  @Override
  public void endAnimation(RecyclerView.ViewHolder item) {

  }

  @Override
  public void endAnimations() {

  }

  @Override
  public boolean isRunning() {
    return false;
  }
}
