/*
 * Static factories that wrap scrollable views in ScrollOffsetSource trackers. Horizontal scroll
 * views and vertical RecyclerViews get a ScrollOffsetTracker, while vertical scroll views and
 * horizontal RecyclerViews get a ScrollPositionTracker.
 */
package com.jaldavo.sdk.internal;

import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetSources {

  public static ScrollOffsetSource horizontalScrollObservable(HorizontalScrollView view) {
    return new ScrollOffsetTracker(new HorizontalScrollViewScrollable(view));
  }

  public static ScrollOffsetSource verticalScrollObservable(ScrollView view) {
    return new ScrollPositionTracker(new ScrollViewScrollable(view));
  }

  /** Creates a source of scroll offsets for the {@code orientation} passed in. */
  public static ScrollOffsetSource recyclerScrollObservable(
      RecyclerView view, int orientation) {
    // The orientation must be one of the LinearLayoutManager constants; any other value throws
    // IllegalArgumentException.
    switch (orientation) {
      case LinearLayoutManager.VERTICAL:
        return new ScrollOffsetTracker(new RecyclerViewScrollable(view));
      case LinearLayoutManager.HORIZONTAL:
        // The same RecyclerViewScrollable adapter serves both orientations; only the type of
        // tracker differs.
        return new ScrollPositionTracker(new RecyclerViewScrollable(view));
      default:
        throw new IllegalArgumentException("orientation");
    }
  }
}
