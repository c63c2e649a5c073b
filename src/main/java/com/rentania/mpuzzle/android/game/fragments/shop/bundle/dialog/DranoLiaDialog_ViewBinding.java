/*
 * Connects a DranoLiaDialog's four view fields and its close button to views in the inflated
 * layout, and undoes this in unbind. Clicks reach onCloseClick through a debouncing listener. The
 * button is kept in a field so that unbind can remove the listener.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class DranoLiaDialog_ViewBinding implements Unbinder {
  private DranoLiaDialog target;

  private View closeButtonView;

  @UiThread
  public DranoLiaDialog_ViewBinding(DranoLiaDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPuzzlesCount = Utils.findRequiredViewAsType(source, R.id.puzzles_count, "field 'mPuzzlesCount'", TextView.class);
    target.mPuzzlesRecycleView = Utils.findRequiredViewAsType(source, R.id.puzzles_recycle_view, "field 'mPuzzlesRecycleView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Both lookup helpers fail if the id is absent, and the quoted text names the field or method
    // in the error.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    closeButtonView = view;
    // The debouncing listener drops clicks that follow one another in quick succession.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPuzzlesCount = null;
    target.mPuzzlesRecycleView = null;
    target.mProgressBar = null;

    // Clearing the listener stops the button from calling into the dialog that the anonymous
    // listener captured.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
