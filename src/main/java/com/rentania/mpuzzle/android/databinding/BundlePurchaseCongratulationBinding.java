/*
 * Maps the bundle_purchase_congratulation layout onto typed fields: two TextViews, three Buttons
 * and the RelativeLayout root. inflate builds the tree and delegates to bind. bind resolves each
 * view by id and then either constructs the binding or throws, naming the first absent id. The
 * class sets no text or listeners; it only holds the references.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class BundlePurchaseCongratulationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView congrats;

  @NonNull
  public final Button continuePurchasesButton;

  @NonNull
  public final Button downloadPacksButton;

  @NonNull
  public final Button playButton;

  /**
   * The three Button parameters share a type, so passing them in the wrong order compiles but
   * attaches, say, the play button's view to downloadPacksButton.
   */
  private BundlePurchaseCongratulationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyText, @NonNull TextView congrats,
      @NonNull Button continuePurchasesButton, @NonNull Button downloadPacksButton,
      @NonNull Button playButton) {
    this.rootView = rootView;
    this.buyText = buyText;
    this.congrats = congrats;
    this.continuePurchasesButton = continuePurchasesButton;
    this.downloadPacksButton = downloadPacksButton;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with no parent, so no container supplies layout parameters and the root is
   * returned unattached.
   */
  @NonNull
  public static BundlePurchaseCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundlePurchaseCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the RelativeLayout itself, which bind then
    // casts; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.bundle_purchase_congratulation, parent, false);
    // With attachToParent true and parent null, addView is reached on a null reference, so callers
    // must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundlePurchaseCongratulationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buy_text;
      TextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.congrats;
      TextView congrats = rootView.findViewById(id);
      if (congrats == null) {
        break missingId;
      }

      id = R.id.continue_purchases_button;
      Button continuePurchasesButton = rootView.findViewById(id);
      if (continuePurchasesButton == null) {
        break missingId;
      }

      id = R.id.download_packs_button;
      Button downloadPacksButton = rootView.findViewById(id);
      if (downloadPacksButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BundlePurchaseCongratulationBinding((RelativeLayout) rootView, buyText, congrats,
          continuePurchasesButton, downloadPacksButton, playButton);
    }
    // For example, if only play_button is absent, every earlier lookup succeeded, id equals
    // R.id.play_button, and the message ends with that resource's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
