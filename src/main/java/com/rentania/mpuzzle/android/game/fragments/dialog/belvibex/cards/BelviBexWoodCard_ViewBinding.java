/*
 * Extends the common card binding with the progress bar, play button and ad message of the regular
 * card. All three are required and bound by type only, and unbind clears them before delegating to
 * the base unbind.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class BelviBexWoodCard_ViewBinding extends BelviBexCard_ViewBinding {
  private BelviBexWoodCard target;

  @UiThread
  public BelviBexWoodCard_ViewBinding(BelviBexWoodCard target, View source) {
    super(target, source);

    this.target = target;

    target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'mDownloadProgressBar'", ProgressBar.class);
    // No click listener is attached here; the card's constructor sets the play button's listener
    // itself, so unbind has no listener to detach for it.
    target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mPlayButton'", Button.class);
    target.mAdMessage = Utils.findRequiredViewAsType(source, R.id.ad_message, "field 'mAdMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    BelviBexWoodCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadProgressBar = null;
    target.mPlayButton = null;
    target.mAdMessage = null;

    super.unbind();
  }
}
