/*
 * Binds the puzzle view, link and avatar container of a social puzzle holder after the text
 * bindings, and nulls them before handing unbind up the chain.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class NotificationHolders$SoPuzzleHolder_ViewBinding extends NotificationHolders$TextHolder_ViewBinding {
  private NotificationHolders$SoPuzzleHolder target;

  @UiThread
  public NotificationHolders$SoPuzzleHolder_ViewBinding(NotificationHolders$SoPuzzleHolder target, View source) {
    super(target, source);
    this.target = target;

    target.mPuzzle = Utils.findRequiredViewAsType(source, R.id.puzzle_view, "field 'mPuzzle'", NotificationPuzzleView.class);
    target.mLink = Utils.findRequiredViewAsType(source, R.id.link, "field 'mLink'", TextView.class);
    // All three lookups are required, so every social puzzle layout must contain these ids or
    // construction throws.
    target.mAvatarsContainer = Utils.findRequiredViewAsType(source, R.id.avatars_container, "field 'mAvatarsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    NotificationHolders$SoPuzzleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mPuzzle = null;
    target.mLink = null;
    target.mAvatarsContainer = null;

    super.unbind();
  }
}
