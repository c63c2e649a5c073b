/*
 * Binds DialogCardRewardProbability to its inflated view. The constructor fills the text field and
 * routes clicks on the close view to closeDialog. unbind undoes both, so the view no longer holds
 * a reference to the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class DialogCardRewardProbability_ViewBinding implements Unbinder {
  private DialogCardRewardProbability target;

  private View closeView;

  @UiThread
  public DialogCardRewardProbability_ViewBinding(final DialogCardRewardProbability target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView, and the quoted description goes into the
    // message.
    target.mProbabilitiesText = Utils.findRequiredViewAsType(source, R.id.probabilities_text, "field 'mProbabilitiesText'", TextView.class);
    view = Utils.findRequiredView(source, com.evrito.mopub.R.id.close, "method 'closeDialog'");
    closeView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so closeDialog is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCardRewardProbability target = this.target;
    // A second unbind fails loudly rather than silently clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProbabilitiesText = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
