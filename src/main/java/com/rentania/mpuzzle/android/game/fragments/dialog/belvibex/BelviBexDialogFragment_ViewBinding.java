/*
 * Connects a BelviBexDialogFragment to its inflated layout. The constructor looks up four required
 * views by id and stores them in the fragment's fields. It also wires debounced click listeners on
 * the root container and the close icon to the fragment's onRootContainerClick and onCloseClick.
 * unbind reverses this by clearing the fragment's fields and detaching both listeners, and it may
 * run only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class BelviBexDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private BelviBexDialogFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's own field has been
   * nulled.
   */
  private View viewRootContainer;

  private View viewClose;

  @UiThread
  public BelviBexDialogFragment_ViewBinding(final BelviBexDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the
    // layout lacks this id; castView throws likewise if the view is not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.root_container, "field 'mRootContainer' and method 'onRootContainerClick'");
    target.mRootContainer = Utils.castView(view, R.id.root_container, "field 'mRootContainer'", ConstraintLayout.class);
    viewRootContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootContainerClick();
      }
    });
    target.mCardsContainer = Utils.findRequiredViewAsType(source, R.id.cards_container, "field 'mCardsContainer'", ConstraintLayout.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", FrameLayout.class);
    // The close view's id comes from com.evrito.mopub.R, not the app's own R.
    view = Utils.findRequiredView(source, com.evrito.mopub.R.id.close, "field 'mClose' and method 'onCloseClick'");
    target.mClose = Utils.castView(view, com.evrito.mopub.R.id.close, "field 'mClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BelviBexDialogFragment target = this.target;
    // A second unbind fails here rather than touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootContainer = null;
    target.mCardsContainer = null;
    target.mTitleContainer = null;
    target.mClose = null;

    viewRootContainer.setOnClickListener(null);
    viewRootContainer = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
