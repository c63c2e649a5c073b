/*
 * Binds the rate-it dialog layout. bind finds eighteen child views by id in a fixed order, stops
 * at the first missing one and throws, and otherwise wraps them with the root in a binding whose
 * fields are all final. inflate builds Layout2.fragment_dialog_rate_it and hands its root to bind,
 * adding it to a parent afterward only when asked. The root is exposed twice, privately through
 * getRoot and publicly as the layout field, and both hold the same object.
 */
package app.ui.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.SwipeRatingBar;

import app.tordalin.Id;
import app.tordalin.Layout2;

public final class RateItDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * The four delimiter images form two numbered pairs, each with a top and a bottom view; all four
   * ids are required.
   */
  @NonNull
  public final ImageView delimiter1Bottom;

  @NonNull
  public final ImageView delimiter1Top;

  @NonNull
  public final ImageView delimiter2Bottom;

  @NonNull
  public final ImageView delimiter2Top;

  @NonNull
  public final TextView descriptionText;

  /**
   * Six guidelines, two border ones and four edge ones, are all looked up and required even though
   * guidelines only position other views.
   */
  @NonNull
  public final Guideline guidelineBorderLeft;

  @NonNull
  public final Guideline guidelineBorderRight;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView handImage;

  @NonNull
  public final Button rateItButton;

  /**
   * bind assigns whatever view carries Id.rating_bar to this type, so a view of another class
   * under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final SwipeRatingBar ratingBar;

  /**
   * Not a child: it is the root itself, set without an id lookup, so it duplicates what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView smileImage;

  @NonNull
  public final ImageView smileBgImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private so instances come only from bind; the argument order there must match this list, since
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private RateItDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeImage,
      @NonNull ImageView delimiter1Bottom, @NonNull ImageView delimiter1Top,
      @NonNull ImageView delimiter2Bottom, @NonNull ImageView delimiter2Top,
      @NonNull TextView descriptionText, @NonNull Guideline guidelineBorderLeft,
      @NonNull Guideline guidelineBorderRight, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull ImageView handImage, @NonNull Button rateItButton,
      @NonNull SwipeRatingBar ratingBar, @NonNull ConstraintLayout layout,
      @NonNull ImageView smileImage, @NonNull ImageView smileBgImage, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.delimiter1Bottom = delimiter1Bottom;
    this.delimiter1Top = delimiter1Top;
    this.delimiter2Bottom = delimiter2Bottom;
    this.delimiter2Top = delimiter2Top;
    this.descriptionText = descriptionText;
    this.guidelineBorderLeft = guidelineBorderLeft;
    this.guidelineBorderRight = guidelineBorderRight;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.handImage = handImage;
    this.rateItButton = rateItButton;
    this.ratingBar = ratingBar;
    this.layout = layout;
    this.smileImage = smileImage;
    this.smileBgImage = smileBgImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured in bind, the same instance as the public layout field.
    return rootLayout;
  }

  @NonNull
  public static RateItDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // A break leaves the block with id set to the view just looked up, and control falls through
    // to the exception below; only the first missing id is reported, even when later ones are
    // missing too.
    missingId: {
      id = Id.close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = Id.delimiter_1_bottom;
      ImageView delimiter1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (delimiter1Bottom == null) {
        break missingId;
      }

      id = Id.delimiter_1_top;
      ImageView delimiter1Top = ViewBindings.findChildViewById(rootView, id);
      if (delimiter1Top == null) {
        break missingId;
      }

      id = Id.delimiter_2_bottom;
      ImageView delimiter2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (delimiter2Bottom == null) {
        break missingId;
      }

      id = Id.delimiter_2_top;
      ImageView delimiter2Top = ViewBindings.findChildViewById(rootView, id);
      if (delimiter2Top == null) {
        break missingId;
      }

      id = Id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Id.guidelineBorderLeft;
      Guideline guidelineBorderLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBorderLeft == null) {
        break missingId;
      }

      id = Id.guidelineBorderRight;
      Guideline guidelineBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBorderRight == null) {
        break missingId;
      }

      id = Id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = Id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = Id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = Id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = Id.hand;
      ImageView handImage = ViewBindings.findChildViewById(rootView, id);
      if (handImage == null) {
        break missingId;
      }

      id = Id.rate_it_button;
      Button rateItButton = ViewBindings.findChildViewById(rootView, id);
      if (rateItButton == null) {
        break missingId;
      }

      id = Id.rating_bar;
      SwipeRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id stays unchanged and no break can
      // happen here; the cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = Id.smile;
      ImageView smileImage = ViewBindings.findChildViewById(rootView, id);
      if (smileImage == null) {
        break missingId;
      }

      id = Id.smile_bg;
      ImageView smileBgImage = ViewBindings.findChildViewById(rootView, id);
      if (smileBgImage == null) {
        break missingId;
      }

      id = Id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast a second time for rootLayout; both casts yield the same reference as
      // layout.
      return new RateItDialogBinding((ConstraintLayout) rootView, closeImage, delimiter1Bottom,
          delimiter1Top, delimiter2Bottom, delimiter2Top, descriptionText, guidelineBorderLeft,
          guidelineBorderRight, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          handImage, rateItButton, ratingBar, layout, smileImage, smileBgImage, titleText);
    }
    // For example, if delimiter_2_top is absent, id still holds Id.delimiter_2_top and the message
    // ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RateItDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateItDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself comes back for bind; a given parent only
    // supplies layout params.
    View root = inflater.inflate(Layout2.fragment_dialog_rate_it, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
