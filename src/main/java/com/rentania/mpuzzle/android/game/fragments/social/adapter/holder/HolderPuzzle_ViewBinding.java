/*
 * Connects a HolderPuzzle's view fields to views found inside its item layout, and disconnects
 * them again. The constructor looks up each view by id under the given root and assigns it to the
 * holder. unbind clears the holder's references and may run only once per binding, since a second
 * call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrito.mopub.R;

public class HolderPuzzle_ViewBinding implements Unbinder {
  private HolderPuzzle target;

  public HolderPuzzle_ViewBinding(HolderPuzzle target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the source layout makes the Utils call throw,
    // and the AsType variants also cast the found view to the stated class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageLoadProgress = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.image_load_progress, "field 'imageLoadProgress'");
    target.user = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.user, "field 'user'", ImageView.class);
    target.deleteIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    target.medal = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.medal, "field 'medal'", ImageView.class);
    target.progressPlate = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.progress_plate, "field 'progressPlate'");
    target.progressIndicator = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.progress_indicator, "field 'progressIndicator'", ProgressBar.class);
    target.glowMask = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.glow_mask, "field 'glowMask'");
    target.mHiddenMask = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.hidden_mask, "field 'mHiddenMask'", ImageView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.gp.R.id.image_container, "field 'imageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HolderPuzzle target = this.target;
    // The target reference doubles as a once-only flag: null means unbind already ran, so a second
    // call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageLoadProgress = null;
    target.user = null;
    target.deleteIcon = null;
    target.medal = null;
    target.progressPlate = null;
    target.progressIndicator = null;
    target.glowMask = null;
    target.mHiddenMask = null;
    target.imageContainer = null;
  }
}
