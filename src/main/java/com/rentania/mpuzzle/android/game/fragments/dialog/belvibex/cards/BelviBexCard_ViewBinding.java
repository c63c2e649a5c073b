/*
 * Binds the three views common to every card and routes debounced clicks on the front view to
 * onFrontClick. Subclass bindings call this constructor first and this unbind last, so the shared
 * fields are set before their own fields and cleared after them.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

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

public class BelviBexCard_ViewBinding implements Unbinder {
  private BelviBexCard target;

  private View viewBelviBexFront;

  @UiThread
  public BelviBexCard_ViewBinding(final BelviBexCard target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_puzzle_front, "field 'mBelviBexFront' and method 'onFrontClick'");
    target.mBelviBexFront = Utils.castView(view, R.id.next_puzzle_front, "field 'mBelviBexFront'", FrameLayout.class);
    // Kept so unbind can detach the click listener after the card's field has been nulled.
    viewBelviBexFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrontClick();
      }
    });
    target.mBelviBexBack = Utils.findRequiredViewAsType(source, R.id.next_puzzle_back, "field 'mBelviBexBack'", ConstraintLayout.class);
    target.mBelviBexIcon = Utils.findRequiredViewAsType(source, R.id.next_puzzle_icon, "field 'mBelviBexIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BelviBexCard target = this.target;
    // Subclass unbind methods check their own target first, so a repeated unbind fails before
    // reaching this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBelviBexFront = null;
    target.mBelviBexBack = null;
    target.mBelviBexIcon = null;

    viewBelviBexFront.setOnClickListener(null);
    viewBelviBexFront = null;
  }
}
