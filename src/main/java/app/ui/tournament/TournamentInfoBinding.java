/*
 * Binds the tournament info layout, whose eleven child views are all required. They are a
 * clickable close image, seven icon images named left, middle and right, and three StrokedTextView
 * fields. bind resolves them in a fixed order and throws on the first missing id, so a returned
 * binding never holds a null field. inflate builds TournamentLayouts.tournament_info and passes
 * its root to bind.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import app.tournament.TournamentLayouts;
import app.tournament.ViewIds;

public final class TournamentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the close_btn view to this clickable type, so a view of another class under that
   * id makes it throw ClassCastException.
   */
  @NonNull
  public final ClickableImageView closeButton;

  /**
   * Three left icons, iconMiddle and three right icons make seven required image views; none may
   * be absent from the layout.
   */
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconLeft2;

  @NonNull
  public final ImageView iconLeft3;

  @NonNull
  public final ImageView iconMiddle;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconRight2;

  @NonNull
  public final ImageView iconRight3;

  /**
   * The three text fields share the stroked text type, so a plain TextView under these ids would
   * fail the cast in bind.
   */
  @NonNull
  public final StrokedTextView messageBonus;

  @NonNull
  public final StrokedTextView messagePlace;

  @NonNull
  public final StrokedTextView titleText;

  /**
   * Private; called only from bind after every lookup has succeeded.
   */
  private TournamentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView closeButton, @NonNull ImageView iconLeft,
      @NonNull ImageView iconLeft2, @NonNull ImageView iconLeft3, @NonNull ImageView iconMiddle,
      @NonNull ImageView iconRight, @NonNull ImageView iconRight2, @NonNull ImageView iconRight3,
      @NonNull StrokedTextView messageBonus, @NonNull StrokedTextView messagePlace,
      @NonNull StrokedTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iconLeft = iconLeft;
    this.iconLeft2 = iconLeft2;
    this.iconLeft3 = iconLeft3;
    this.iconMiddle = iconMiddle;
    this.iconRight = iconRight;
    this.iconRight2 = iconRight2;
    this.iconRight3 = iconRight3;
    this.messageBonus = messageBonus;
    this.messagePlace = messagePlace;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root given to bind.
    return rootView;
  }

  @NonNull
  public static TournamentInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // id is set before each lookup so the break reports the right view; for example, with
    // icon_left2 missing the walk stops there, and icon_left3 onward are never searched.
    missingId: {
      id = ViewIds.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = ViewIds.icon_left2;
      ImageView iconLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft2 == null) {
        break missingId;
      }

      id = ViewIds.icon_left3;
      ImageView iconLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft3 == null) {
        break missingId;
      }

      id = ViewIds.icon_middle;
      ImageView iconMiddle = ViewBindings.findChildViewById(rootView, id);
      if (iconMiddle == null) {
        break missingId;
      }

      id = ViewIds.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = ViewIds.icon_right2;
      ImageView iconRight2 = ViewBindings.findChildViewById(rootView, id);
      if (iconRight2 == null) {
        break missingId;
      }

      id = ViewIds.icon_right3;
      ImageView iconRight3 = ViewBindings.findChildViewById(rootView, id);
      if (iconRight3 == null) {
        break missingId;
      }

      id = ViewIds.message_bonus;
      StrokedTextView messageBonus = ViewBindings.findChildViewById(rootView, id);
      if (messageBonus == null) {
        break missingId;
      }

      id = ViewIds.message_place;
      StrokedTextView messagePlace = ViewBindings.findChildViewById(rootView, id);
      if (messagePlace == null) {
        break missingId;
      }

      id = ViewIds.title;
      StrokedTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eleven views exist here; the root cast requires a ConstraintLayout.
      return new TournamentInfoBinding((ConstraintLayout) rootView, closeButton, iconLeft, iconLeft2,
          iconLeft3, iconMiddle, iconRight, iconRight2, iconRight3, messageBonus, messagePlace,
          titleText);
    }
    // Builds the message from the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TournamentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(TournamentLayouts.tournament_info, parent, false);
    // Adds the root to the parent only on request; a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
