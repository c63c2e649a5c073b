/*
 * Binds the reward-chest fragment layout to typed fields. inflate creates the layout and passes
 * its root to bind. bind looks up each required child by ID in a fixed order. The loading and
 * top-bar children are included layouts, so they are wrapped in their own binding classes rather
 * than kept as plain views. The first missing view stops the lookup and raises
 * NullPointerException with that view's resource name.
 */
package ui.binding.back;

import rewardres.LayoutIds;
import rewardres.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.widget.ChestShine;
import com.rentania.mpuzzle.android.widget.MultiplierLabel;
import com.rentania.mpuzzle.android.widget.Shine;
import com.rentania.mpuzzle.android.widget.StrokedTextView;

import app.ui.binding3.CoinsTopBarBinding;
import app.ui.binding3.LoadingLayoutBinding;

public final class NorsaVelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space cardsAnchor;

  @NonNull
  public final ConstraintLayout cardsContainer;

  @NonNull
  public final ImageView chest;

  @NonNull
  public final ImageView chestOpen;

  @NonNull
  public final ChestShine chestShine;

  @NonNull
  public final StrokedTextView description;

  @NonNull
  public final Button getButton;

  /**
   * Holds a nested binding for the included loading layout rather than the view itself, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final MultiplierLabel multiplierLabel;

  @NonNull
  public final Shine shine;

  @NonNull
  public final TextView title;

  /**
   * Holds a nested binding for the included coins top bar rather than a raw view.
   */
  @NonNull
  public final CoinsTopBarBinding topBar;

  @NonNull
  public final TextView touchToContinue;

  private NorsaVelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space cardsAnchor, @NonNull ConstraintLayout cardsContainer,
      @NonNull ImageView chest, @NonNull ImageView chestOpen, @NonNull ChestShine chestShine,
      @NonNull StrokedTextView description, @NonNull Button getButton,
      @NonNull LoadingLayoutBinding loading, @NonNull MultiplierLabel multiplierLabel,
      @NonNull Shine shine, @NonNull TextView title, @NonNull CoinsTopBarBinding topBar,
      @NonNull TextView touchToContinue) {
    this.rootView = rootView;
    this.cardsAnchor = cardsAnchor;
    this.cardsContainer = cardsContainer;
    this.chest = chest;
    this.chestOpen = chestOpen;
    this.chestShine = chestShine;
    this.description = description;
    this.getButton = getButton;
    this.loading = loading;
    this.multiplierLabel = multiplierLabel;
    this.shine = shine;
    this.title = title;
    this.topBar = topBar;
    this.touchToContinue = touchToContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorsaVelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorsaVelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here; attaching is done manually below. This requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.back_reward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorsaVelFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked, so the message after a break reports the exact view that was
    // missing.
    int id;
    // Lookups run in field order, and the first null one breaks to the throw below. Later views
    // are then never checked, so only one missing ID is reported at a time.
    missingId: {
      id = ResourceIds.cards_anchor;
      Space cardsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (cardsAnchor == null) {
        break missingId;
      }

      id = ResourceIds.cards_container;
      ConstraintLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = ResourceIds.chest;
      ImageView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = ResourceIds.chest_open;
      ImageView chestOpen = ViewBindings.findChildViewById(rootView, id);
      if (chestOpen == null) {
        break missingId;
      }

      id = ResourceIds.chestShine;
      ChestShine chestShine = ViewBindings.findChildViewById(rootView, id);
      if (chestShine == null) {
        break missingId;
      }

      id = ResourceIds.description;
      StrokedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.get_btn;
      Button getButton = ViewBindings.findChildViewById(rootView, id);
      if (getButton == null) {
        break missingId;
      }

      id = ResourceIds.loading;
      // This is looked up as a plain View because it is the root of an included layout. Its child
      // views are resolved by LoadingLayoutBinding.bind on the next line.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind performs its own required-view checks and can throw before the remaining
      // views here are examined.
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

      id = ResourceIds.multiplier_label;
      MultiplierLabel multiplierLabel = ViewBindings.findChildViewById(rootView, id);
      if (multiplierLabel == null) {
        break missingId;
      }

      id = ResourceIds.shine;
      Shine shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      // Unlike the other IDs, this one comes from AppResourceIds, so the title view's ID belongs
      // to that shared resource set.
      id = AppResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.top_bar;
      // As with loading, the included top bar is found as a View and then wrapped by
      // CoinsTopBarBinding.bind, which applies its own checks.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      CoinsTopBarBinding binding_topBar = CoinsTopBarBinding.bind(topBar);

      id = ResourceIds.touch_to_continue;
      TextView touchToContinue = ViewBindings.findChildViewById(rootView, id);
      if (touchToContinue == null) {
        break missingId;
      }

      // This is reached only after all thirteen lookups succeed. The root is cast to
      // ConstraintLayout, so a layout with another root type throws ClassCastException here.
      return new NorsaVelFragmentBinding((ConstraintLayout) rootView, cardsAnchor, cardsContainer,
          chest, chestOpen, chestShine, description, getButton, binding_loading, multiplierLabel,
          shine, title, binding_topBar, touchToContinue);
    }
    // getResourceName turns the failed numeric ID into its resource name. This keeps the exception
    // message readable, for example naming get_btn when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
