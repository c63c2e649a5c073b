/*
 * Binds ConfirmPopupFragment's text and container fields to its layout by id and clears them in
 * unbind. No click handlers are attached, so unbind has only fields to null.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmPopupFragment_ViewBinding implements Unbinder {
  private ConfirmPopupFragment mTarget;

  public ConfirmPopupFragment_ViewBinding(ConfirmPopupFragment target, View source) {
    mTarget = target;

    // R here is the imported butterknife.R, so the title id comes from that class, while the next
    // four ids use the app's fully qualified R.
    target.mTitle = Utils.d(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.d(source, com.rentania.mpuzzle.gp.R.id.description, "field 'mDescription'", TextView.class);
    target.mTitle2 = Utils.d(source, com.rentania.mpuzzle.gp.R.id.title2, "field 'mTitle2'", TextView.class);
    target.mButtonsContainer = Utils.d(source, com.rentania.mpuzzle.gp.R.id.buttons_container, "field 'mButtonsContainer'", LinearLayout.class);
    target.mDescription2 = Utils.d(source, com.rentania.mpuzzle.gp.R.id.description2, "field 'mDescription2'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmPopupFragment target = mTarget;
    // Nulling mTarget right after this check makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mTitle2 = null;
    target.mButtonsContainer = null;
    target.mDescription2 = null;
  }
}
