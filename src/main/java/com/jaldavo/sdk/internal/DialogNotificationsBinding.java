/*
 * Gives typed access to the views of the fragment_dialog_notifications layout, so callers do not
 * look views up themselves. inflate builds the view tree without attaching it during inflation,
 * adds it to the parent afterwards if asked, and then hands the root to bind. bind finds each
 * required child by ID in a fixed order. It wraps the three included sub-layouts in their own
 * binding types and builds the instance only when all six views are found; otherwise it throws,
 * naming the first missing ID.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ProgressBarBinding loadingProgressBar;

  @NonNull
  public final TabLayoutMultipleBinding tabLayoutMultiple;

  @NonNull
  public final TabLayoutSingleBinding tabLayoutSingle;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView headerImage,
      @NonNull ProgressBarBinding loadingProgressBar,
      @NonNull TabLayoutMultipleBinding tabLayoutMultiple,
      @NonNull TabLayoutSingleBinding tabLayoutSingle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerImage = headerImage;
    this.loadingProgressBar = loadingProgressBar;
    this.tabLayoutMultiple = tabLayoutMultiple;
    this.tabLayoutSingle = tabLayoutSingle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without a parent's layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps inflate returning the inflated root
    // rather than the parent, and bind needs that root as its argument.
    View root = inflater.inflate(R.layout.fragment_dialog_notifications, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the exception below;
    // reaching the return means every required view was present.
    missingId: {
      id = R.id.close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      View loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is wrapped in its own binding type
      // instead of being stored as a plain View.
      ProgressBarBinding binding_loadingProgressBar = ProgressBarBinding.bind(loadingProgressBar);

      id = R.id.tab_layout_multiple;
      View tabLayoutMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMultiple == null) {
        break missingId;
      }
      TabLayoutMultipleBinding binding_tabLayoutMultiple = TabLayoutMultipleBinding.bind(tabLayoutMultiple);

      id = R.id.tab_layout_single;
      View tabLayoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSingle == null) {
        break missingId;
      }
      TabLayoutSingleBinding binding_tabLayoutSingle = TabLayoutSingleBinding.bind(tabLayoutSingle);

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException.
      return new DialogNotificationsBinding((ConstraintLayout) rootView, closeButton, headerImage,
          binding_loadingProgressBar, binding_tabLayoutMultiple, binding_tabLayoutSingle,
          viewPager);
    }
    // Turns the numeric ID of the first missing view into its full resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
