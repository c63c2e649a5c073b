/*
 * Wires the close view of FeedCommentsDialogFragment to its onCloseClicked handler through a
 * debouncing click listener, and unbind drops both the listener and the held references. unbind
 * may run only once.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrito.mopub.R;

public final class FeedCommentsDialogFragment_ViewBinding implements Unbinder {
  private FeedCommentsDialogFragment target;

  private View closeButton;

  @UiThread
  public FeedCommentsDialogFragment_ViewBinding(final FeedCommentsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the close view is missing, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of dereferencing the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
