/*
 * Turns RecyclerView scroll-state changes into hooks that subclasses override; all hooks are empty
 * by default.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

import android.support.v7.widget.RecyclerView;

public abstract class SnappyScrollListener extends RecyclerView.OnScrollListener {

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Only idle and dragging trigger a hook; settling after a fling calls neither, so onScrollEnd
    // waits until motion fully stops.
    switch (newState) {
      case RecyclerView.SCROLL_STATE_IDLE:
        onScrollEnd();
        break;
      case RecyclerView.SCROLL_STATE_DRAGGING:
        onScrollStart();
        break;
    }
  }

  public void onScrollEnd() { }

  public void onScrollStart() { }

  public void onPageChanged(Integer pageNumber) { };
}
