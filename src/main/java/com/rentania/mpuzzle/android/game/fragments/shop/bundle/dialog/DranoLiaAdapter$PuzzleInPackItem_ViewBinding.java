/*
 * Connects a PuzzleInPackItem holder's icon field to the ImageView in its item view and clears
 * that field again on unbind. The constructor must run first, and unbind can succeed only once.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class DranoLiaAdapter$PuzzleInPackItem_ViewBinding implements Unbinder {
  private DranoLiaAdapter.PuzzleInPackItem target;

  @UiThread
  public DranoLiaAdapter$PuzzleInPackItem_ViewBinding(DranoLiaAdapter.PuzzleInPackItem target,
      View source) {
    this.target = target;

    target.mPuzzleIcon = Utils.findRequiredViewAsType(source, R.id.puzzle_icon, "field 'mPuzzleIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DranoLiaAdapter.PuzzleInPackItem target = this.target;
    // After the first unbind, target is null, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPuzzleIcon = null;
  }
}
