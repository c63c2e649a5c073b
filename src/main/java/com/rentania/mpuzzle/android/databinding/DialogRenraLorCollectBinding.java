/*
 * Binds the cross bonus collect dialog, exposing a chest made of a container and three images, a
 * guideline, a background view, an OK button, a progress bar with its description, a ribbon and a
 * ribbon anchor space. All eleven child views are required. bind checks them one by one in field
 * order, and the first missing id ends binding with a NullPointerException. Both inflate overloads
 * inflate dialog_cross_bonus_collect and then call bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogRenraLorCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chest;

  @NonNull
  public final ImageView chestBottom;

  @NonNull
  public final ImageView chestBox;

  @NonNull
  public final ImageView chestCup;

  /**
   * Required here, so bind fails if the layout lacks it, even though a Guideline only serves as a
   * positioning reference for other views.
   */
  @NonNull
  public final Guideline chestGuideline;

  /**
   * Typed as a plain View, so a view of any type with id dialog_background passes the lookup.
   */
  @NonNull
  public final View dialogBackground;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final TextView ribbon;

  @NonNull
  public final Space ribbonAnchor;

  /**
   * Receives the root and all eleven children already checked for null by bind; being private, it
   * cannot be used to build an unchecked instance.
   */
  private DialogRenraLorCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chest, @NonNull ImageView chestBottom, @NonNull ImageView chestBox,
      @NonNull ImageView chestCup, @NonNull Guideline chestGuideline,
      @NonNull View dialogBackground, @NonNull AppCompatButton okButton,
      @NonNull ProgressBar progressBar, @NonNull TextView progressDescription,
      @NonNull TextView ribbon, @NonNull Space ribbonAnchor) {
    this.rootView = rootView;
    this.chest = chest;
    this.chestBottom = chestBottom;
    this.chestBox = chestBox;
    this.chestCup = chestCup;
    this.chestGuideline = chestGuideline;
    this.dialogBackground = dialogBackground;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.progressDescription = progressDescription;
    this.ribbon = ribbon;
    this.ribbonAnchor = ribbonAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenraLorCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenraLorCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes parent only so layout parameters can be built from it. When attachToParent
    // is true, the view is attached afterwards with addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cross_bonus_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenraLorCollectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id before searching, so whichever check breaks out leaves id
    // naming that view. For example, it names ok_button when the six views before it were found
    // but the button was not.
    missingId: {
      id = R.id.chest;
      ConstraintLayout chest = rootView.findViewById(id);
      if (chest == null) {
        break missingId;
      }

      id = R.id.chest_bottom;
      ImageView chestBottom = rootView.findViewById(id);
      if (chestBottom == null) {
        break missingId;
      }

      id = R.id.chest_box;
      ImageView chestBox = rootView.findViewById(id);
      if (chestBox == null) {
        break missingId;
      }

      id = R.id.chest_cup;
      ImageView chestCup = rootView.findViewById(id);
      if (chestCup == null) {
        break missingId;
      }

      id = R.id.chest_guideline;
      Guideline chestGuideline = rootView.findViewById(id);
      if (chestGuideline == null) {
        break missingId;
      }

      id = R.id.dialog_background;
      View dialogBackground = rootView.findViewById(id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // This id is read from another package's R class; only its integer value reaches
      // findViewById.
      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = rootView.findViewById(id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = rootView.findViewById(id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.ribbon_anchor;
      Space ribbonAnchor = rootView.findViewById(id);
      if (ribbonAnchor == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is another type.
      return new DialogRenraLorCollectBinding((ConstraintLayout) rootView, chest, chestBottom,
          chestBox, chestCup, chestGuideline, dialogBackground, okButton, progressBar,
          progressDescription, ribbon, ribbonAnchor);
    }
    // The message uses the full resource name; getResourceName itself throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
