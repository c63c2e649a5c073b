/*
 * View binding for TournamentLayoutIds.tournament_start: inflate builds the tree, and bind
 * resolves thirteen child views by ID into final fields next to the FrameLayout root. Twelve of
 * the lookups are required and throw NullPointerException naming the missing ID. Only
 * content_left_gl is optional, so contentLeftGuideline may be null in a returned binding while
 * every other field is non-null.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.utils.MovingBitmapShimmerFrame;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TournamentStartBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the IdResources.body ID; no ID named spacer is looked up.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final MovingBitmapShimmerFrame confirmShimmer;

  /**
   * Null when the layout has no content_left_gl view; callers must check before use.
   */
  @Nullable
  public final Guideline contentLeftGuideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageFrame;

  @NonNull
  public final ImageView imageFrameExternal;

  @NonNull
  public final RoundedCornerFrameLayout imageLayout;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Space messageSpace;

  @NonNull
  public final TextView messageTitleText;

  private TournamentStartBinding(@NonNull FrameLayout rootView, @NonNull Space spacer,
      @NonNull ClickableImageView closeButton, @NonNull Button confirmButton,
      @NonNull MovingBitmapShimmerFrame confirmShimmer, @Nullable Guideline contentLeftGuideline,
      @NonNull ImageView image, @NonNull ImageView imageFrame, @NonNull ImageView imageFrameExternal,
      @NonNull RoundedCornerFrameLayout imageLayout, @NonNull ImageView infoButton,
      @NonNull TextView messageText, @NonNull Space messageSpace,
      @NonNull TextView messageTitleText) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.confirmShimmer = confirmShimmer;
    this.contentLeftGuideline = contentLeftGuideline;
    this.image = image;
    this.imageFrame = imageFrame;
    this.imageFrameExternal = imageFrameExternal;
    this.imageLayout = imageLayout;
    this.infoButton = infoButton;
    this.messageText = messageText;
    this.messageSpace = messageSpace;
    this.messageTitleText = messageTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(TournamentLayoutIds.tournament_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the tree is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static TournamentStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each required lookup sets id before searching, so a break leaves id naming
    // the view that was not found.
    missingId: {
      id = IdResources.body;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = IdResources.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = IdResources.confirm_btn;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = IdResources.confirm_shimmer;
      MovingBitmapShimmerFrame confirmShimmer = ViewBindings.findChildViewById(rootView, id);
      if (confirmShimmer == null) {
        break missingId;
      }

      // Optional lookup: id is not updated and there is no break, so a missing guideline leaves
      // null instead of throwing, and the next required lookup resets id before any error could
      // report it.
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, IdResources.content_left_gl);

      id = IdResources.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = IdResources.image_frame;
      ImageView imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = IdResources.image_frame_external;
      ImageView imageFrameExternal = ViewBindings.findChildViewById(rootView, id);
      if (imageFrameExternal == null) {
        break missingId;
      }

      id = IdResources.image_layout;
      RoundedCornerFrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = IdResources.info_btn;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = IdResources.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = IdResources.message_space;
      Space messageSpace = ViewBindings.findChildViewById(rootView, id);
      if (messageSpace == null) {
        break missingId;
      }

      id = IdResources.message_title;
      TextView messageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleText == null) {
        break missingId;
      }

      // Reached only when all twelve required views were found; throws ClassCastException if the
      // root is not a FrameLayout.
      return new TournamentStartBinding((FrameLayout) rootView, spacer, closeButton, confirmButton,
          confirmShimmer, contentLeftGuideline, image, imageFrame, imageFrameExternal, imageLayout,
          infoButton, messageText, messageSpace, messageTitleText);
    }
    // getResourceName converts the id to its full resource name for the message, and throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
