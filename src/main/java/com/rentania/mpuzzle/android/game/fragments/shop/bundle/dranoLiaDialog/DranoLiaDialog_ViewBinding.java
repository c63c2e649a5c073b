/*
 * Puts the dialog's title, count, grid and progress views into its fields and sends close-button
 * clicks to onCloseClick; unbind undoes both.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dranoLiaDialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class DranoLiaDialog_ViewBinding implements Unbinder {
  private DranoLiaDialog target;

  /**
   * The close button is kept so that unbind can remove its click listener.
   */
  private View view7f090100;

  @UiThread
  public DranoLiaDialog_ViewBinding(final DranoLiaDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPuzzlesCount = Utils.findRequiredViewAsType(source, R.id.puzzles_count, "field 'mPuzzlesCount'", TextView.class);
    target.mPuzzlesRecycleView = Utils.findRequiredViewAsType(source, R.id.puzzles_recycle_view, "field 'mPuzzlesRecycleView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    view7f090100 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an earlier one, so a quick
    // double tap closes the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DranoLiaDialog target = this.target;
    // Throws on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPuzzlesCount = null;
    target.mPuzzlesRecycleView = null;
    target.mProgressBar = null;

    // Removing the listener drops the button's reference to the anonymous class, which holds the
    // dialog.
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
  }
}
