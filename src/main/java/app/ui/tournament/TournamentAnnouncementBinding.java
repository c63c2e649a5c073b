/*
 * Binds the tournament announcement layout, pairing nine required child views with three optional
 * ones. bind walks the ids in a fixed order. A missing required view ends the walk and throws with
 * that view's resource name; an optional view is looked up without touching id or breaking, so its
 * absence just leaves the field null. inflate creates the layout and passes its root to bind.
 * Callers must null-check imageFrameExternal, internalFrame and messageSpace before use; the other
 * fields are always set.
 */
package app.ui.tournament;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;
import com.rentania.utils.MovingBitmapShimmerFrame;

import app.tournament.TournamentLayouts;
import app.tournament.ViewIds;

public final class TournamentAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bodySpace;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final MovingBitmapShimmerFrame confirmShimmer;

  @NonNull
  public final Guideline contentLeftGuideline;

  @NonNull
  public final ImageView image;

  /**
   * Null when the inflated layout has no image_frame_external view; bind does not fail for it.
   */
  @Nullable
  public final ImageView imageFrameExternal;

  @NonNull
  public final RoundedCornerFrameLayout imageLayout;

  /**
   * May be null in the same way; check before use.
   */
  @Nullable
  public final ImageView internalFrame;

  @NonNull
  public final TextView messageText;

  /**
   * May be null, since bind does not require message_space.
   */
  @Nullable
  public final Space messageSpace;

  @NonNull
  public final ClockTimer timer;

  @NonNull
  public final TextView titleText;

  /**
   * Private so only bind creates instances; it receives null only for the three optional views.
   */
  private TournamentAnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull Space bodySpace,
      @NonNull Button confirmButton, @NonNull MovingBitmapShimmerFrame confirmShimmer,
      @NonNull Guideline contentLeftGuideline, @NonNull ImageView image,
      @Nullable ImageView imageFrameExternal, @NonNull RoundedCornerFrameLayout imageLayout,
      @Nullable ImageView internalFrame, @NonNull TextView messageText,
      @Nullable Space messageSpace, @NonNull ClockTimer timer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodySpace = bodySpace;
    this.confirmButton = confirmButton;
    this.confirmShimmer = confirmShimmer;
    this.contentLeftGuideline = contentLeftGuideline;
    this.image = image;
    this.imageFrameExternal = imageFrameExternal;
    this.imageLayout = imageLayout;
    this.internalFrame = internalFrame;
    this.messageText = messageText;
    this.messageSpace = messageSpace;
    this.timer = timer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static TournamentAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds that view's resource id.
    int id;
    // Only required lookups set id before searching, so when a break occurs id names the required
    // view just tried; the optional lookups in between cannot change the reported id.
    missingId: {
      id = ViewIds.body;
      Space bodySpace = ViewBindings.findChildViewById(rootView, id);
      if (bodySpace == null) {
        break missingId;
      }

      id = ViewIds.confirm_btn;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.confirm_shimmer;
      MovingBitmapShimmerFrame confirmShimmer = ViewBindings.findChildViewById(rootView, id);
      if (confirmShimmer == null) {
        break missingId;
      }

      id = ViewIds.content_left_gl;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Optional view, absent in some layout variants.
      ImageView imageFrameExternal = ViewBindings.findChildViewById(rootView, ViewIds.image_frame_external);

      // Example: if image_layout is missing, id was just set to ViewIds.image_layout, since the
      // optional lookup before it left id alone, so the message names image_layout.
      id = ViewIds.image_layout;
      RoundedCornerFrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // Optional view, absent in some layout variants.
      ImageView internalFrame = ViewBindings.findChildViewById(rootView, ViewIds.internal_frame);

      id = ViewIds.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Optional view, absent in some layout variants.
      Space messageSpace = ViewBindings.findChildViewById(rootView, ViewIds.message_space);

      id = ViewIds.timer;
      ClockTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Optional references go in as found, possibly null; the required ones are non-null here.
      return new TournamentAnnouncementBinding((ConstraintLayout) rootView, bodySpace, confirmButton,
          confirmShimmer, contentLeftGuideline, image, imageFrameExternal, imageLayout, internalFrame,
          messageText, messageSpace, timer, titleText);
    }
    // Resolves the numeric id to its resource name for the message; an id these resources do not
    // know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TournamentAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root rather than the parent, and bind
    // receives the layout's own root.
    View root = inflater.inflate(TournamentLayouts.tournament_announcement, parent, false);
    // A true flag needs a non-null parent; the view is added only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
