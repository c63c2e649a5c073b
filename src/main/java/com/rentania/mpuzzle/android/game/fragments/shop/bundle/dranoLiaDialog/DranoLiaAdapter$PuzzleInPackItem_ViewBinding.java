/*
 * Binds the puzzle icon ImageView of a DranoLiaAdapter.PuzzleInPackItem from its item view, and
 * clears that field again on unbind.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dranoLiaDialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class DranoLiaAdapter$PuzzleInPackItem_ViewBinding implements Unbinder {
  private DranoLiaAdapter.PuzzleInPackItem target;

  @UiThread
  public DranoLiaAdapter$PuzzleInPackItem_ViewBinding(DranoLiaAdapter.PuzzleInPackItem target, View source) {
    this.target = target;

    target.mPuzzleIcon = Utils.findRequiredViewAsType(source, R.id.puzzle_icon, "field 'mPuzzleIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DranoLiaAdapter.PuzzleInPackItem target = this.target;
    // A second unbind throws, because the first one sets target to null; each binding can be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPuzzleIcon = null;
  }
}
