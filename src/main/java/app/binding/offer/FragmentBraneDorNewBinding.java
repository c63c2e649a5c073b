/*
 * Holds typed references to the nine views of an offer screen whose root is a FrameLayout. inflate
 * builds the view tree from the layout resource and passes it to bind. bind finds each view by id
 * under the root in field order and stops at the first one that is absent. All nine views are
 * required, so a bound instance never has a null field. Two of them are custom classes,
 * ClickableImageView and BraneDorNewRewardsHolder, and each lookup must produce the type its
 * variable declares.
 */
package app.binding.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.OfferLayouts;
import app.res.OfferViewIds;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewRewardsHolder;

/**
 * Built only by bind, so its fields point into exactly one inflated tree, whose root getRoot
 * returns.
 */
public final class FragmentBraneDorNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final ConstraintLayout contentHolder;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressCount;

  @NonNull
  public final BraneDorNewRewardsHolder rewardsHolder;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final TextView title;

  private FragmentBraneDorNewBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView closeButton, @NonNull ConstraintLayout contentHolder,
      @NonNull TextView description, @NonNull ImageView image, @NonNull ProgressBar progress,
      @NonNull TextView progressCount, @NonNull BraneDorNewRewardsHolder rewardsHolder,
      @NonNull AppCompatTextView timer, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentHolder = contentHolder;
    this.description = description;
    this.image = image;
    this.progress = progress;
    this.progressCount = progressCount;
    this.rewardsHolder = rewardsHolder;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBraneDorNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached; the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBraneDorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is done by addView below, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(OfferLayouts.fragment_conversion_offer_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBraneDorNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each required lookup stores its id first, so a break leaves id on the first missing view;
      // if close_btn and content_holder resolve but description does not, the error names
      // description.
      id = OfferViewIds.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This id comes from AppResourceIds rather than OfferViewIds, but it is still searched for
      // under this root like the others.
      id = AppResourceIds.content_holder;
      ConstraintLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = OfferViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = OfferViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = OfferViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = OfferViewIds.progress_count;
      TextView progressCount = ViewBindings.findChildViewById(rootView, id);
      if (progressCount == null) {
        break missingId;
      }

      id = OfferViewIds.rewards_holder;
      // The lookup result is cast to the declared type, so the view with this id must be a
      // BraneDorNewRewardsHolder or a ClassCastException is thrown here.
      BraneDorNewRewardsHolder rewardsHolder = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHolder == null) {
        break missingId;
      }

      id = OfferViewIds.timer;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = OfferViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new FragmentBraneDorNewBinding((FrameLayout) rootView, closeButton,
          contentHolder, description, image, progress, progressCount, rewardsHolder, timer, title);
    }
    // Only reached after a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
