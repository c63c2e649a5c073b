/*
 * Binds LevelInfoDialogFragment's level-info views by id and wires two click targets: the info
 * body goes to onLevelInfoBodyClicked and a container view goes to onContainerClick. Both clicked
 * views are kept so unbind can detach their listeners after clearing the fragment's fields. unbind
 * works only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.gp.R;

public class LevelInfoDialogFragment_ViewBinding implements Unbinder {
  private LevelInfoDialogFragment mTarget;

  private View mBodyView;

  /**
   * Held only for its listener; the fragment gets no field for this view, just the click handler.
   */
  private View mContainerView;

  public LevelInfoDialogFragment_ViewBinding(final LevelInfoDialogFragment target, View source) {
    mTarget = target;

    View view;
    view = Utils.findRequiredView(source, R.id.level_info_body, "field 'mLevelInfoBody' and method 'onLevelInfoBodyClicked'");
    target.mLevelInfoBody = Utils.a(view, R.id.level_info_body, "field 'mLevelInfoBody'", FrameLayout.class);
    mBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelInfoBodyClicked();
      }
    });
    target.mLevelInfoContainer = Utils.d(source, R.id.level_info_container, "field 'mLevelInfoContainer'", FrameLayout.class);
    // Bound as a plain View with no class argument, so any view type with this id is accepted.
    target.mStarsFlyTarget = Utils.findRequiredView(source, R.id.stars_fly_target, "field 'mStarsFlyTarget'");
    target.mLevelInfoLayout = Utils.d(source, R.id.level_info_layout, "field 'mLevelInfoLayout'", FrameLayout.class);
    target.mLevelInfoProgressLayout = Utils.d(source, R.id.level_info_progress_layout, "field 'mLevelInfoProgressLayout'", ConstraintLayout.class);
    target.mLevelInfoProgressBar = Utils.d(source, R.id.level_info_progress_bar, "field 'mLevelInfoProgressBar'", ProgressBar.class);
    target.mLevelInfoStarsCount = Utils.d(source, R.id.level_info_stars_count, "field 'mLevelInfoStarsCount'", StrokedTextView.class);
    target.mLevelInfoRing = Utils.d(source, R.id.level_info_ring, "field 'mLevelInfoRing'", ImageView.class);
    target.mLevelInfoRingWithCard = Utils.d(source, R.id.level_info_ring_with_card, "field 'mLevelInfoRingWithCard'", ImageView.class);
    target.mLevelInfoMaxLevelLayout = Utils.d(source, R.id.level_info_max_level_layout, "field 'mLevelInfoMaxLevelLayout'", ConstraintLayout.class);
    target.mLevelInfoArrow = Utils.d(source, R.id.level_info_arrow, "field 'mLevelInfoArrow'", ImageView.class);
    // The container id comes from another library's R class rather than the app's R, so the layout
    // must carry that library's id for this view to be found.
    view = Utils.findRequiredView(source, com.evrito.mopub.R.id.container, "method 'onContainerClick'");
    mContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    LevelInfoDialogFragment target = mTarget;
    // A second unbind fails here because the first one already set mTarget to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mLevelInfoBody = null;
    target.mLevelInfoContainer = null;
    target.mStarsFlyTarget = null;
    target.mLevelInfoLayout = null;
    target.mLevelInfoProgressLayout = null;
    target.mLevelInfoProgressBar = null;
    target.mLevelInfoStarsCount = null;
    target.mLevelInfoRing = null;
    target.mLevelInfoRingWithCard = null;
    target.mLevelInfoMaxLevelLayout = null;
    target.mLevelInfoArrow = null;

    // Detaching both listeners stops taps on the body or container from reaching a fragment whose
    // view fields are now null.
    mBodyView.setOnClickListener(null);
    mBodyView = null;
    mContainerView.setOnClickListener(null);
    mContainerView = null;
  }
}
