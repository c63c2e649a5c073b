/*
 * Fills each bound view field of MovePuzzlesInBoxAnimation by looking up its id in the source view
 * and checking the view's type. unbind() sets those fields back to null.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class MovePuzzlesInBoxAnimation_ViewBinding implements Unbinder {
  private MovePuzzlesInBoxAnimation target;

  /**
   * Each lookup requires the id to exist under source with the given class. The quoted text names
   * the field in the error raised when it does not.
   */
  @UiThread
  public MovePuzzlesInBoxAnimation_ViewBinding(MovePuzzlesInBoxAnimation target, View source) {
    this.target = target;

    target.mPuzzlesMoveArea = Utils.findRequiredViewAsType(source, R.id.puzzles_move_area, "field 'mPuzzlesMoveArea'", FrameLayout.class);
    target.mCapContainer = Utils.findRequiredViewAsType(source, R.id.cap_container, "field 'mCapContainer'", RelativeLayout.class);
    target.mBoxAnimation = Utils.findRequiredViewAsType(source, R.id.box_animation, "field 'mBoxAnimation'", RelativeLayout.class);
    target.mCapImage = Utils.findRequiredViewAsType(source, R.id.cap_image, "field 'mCapImage'", ImageView.class);
    target.mBox = Utils.findRequiredViewAsType(source, R.id.box, "field 'mBox'", ImageView.class);
    target.mAnimationProductName = Utils.findRequiredViewAsType(source, R.id.animation_product_name, "field 'mAnimationProductName'", TextView.class);
    target.mShine = Utils.findRequiredViewAsType(source, R.id.shine, "field 'mShine'", ImageView.class);
    target.mPuzzlesRecycleView = Utils.findRequiredViewAsType(source, R.id.puzzles_recycle_view, "field 'mPuzzlesRecycleView'", RecyclerView.class);
  }

  /**
   * Allowed once: target is cleared before the fields are nulled, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MovePuzzlesInBoxAnimation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPuzzlesMoveArea = null;
    target.mCapContainer = null;
    target.mBoxAnimation = null;
    target.mCapImage = null;
    target.mBox = null;
    target.mAnimationProductName = null;
    target.mShine = null;
    target.mPuzzlesRecycleView = null;
  }
}
