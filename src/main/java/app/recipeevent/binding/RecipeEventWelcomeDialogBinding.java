/*
 * Gives typed access to the ten required views of the recipe event welcome dialog, whose root is a
 * FrameLayout rather than a ConstraintLayout. The inflate overloads build the tree and pass it to
 * bind. Bind resolves each child under the root in field order, wraps the included loading dialog
 * layout in its own binding, and constructs the instance only if no child is missing. A missing
 * child ends the search and raises an exception carrying that child's resource name.
 */
package app.recipeevent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.utils.MovingBitmapShimmerFrame;

import app.ui.binding3.LoadingDialogLayoutBinding;

public final class RecipeEventWelcomeDialogBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;
@NonNull
public final ImageView border;
/**
 * Declared as the custom ClickableImageView, so the view under close_btn must be of that type for
 * the typed lookup to succeed.
 */
@NonNull
public final ClickableImageView closeBtn;
@NonNull
public final Button confirmBtn;
@NonNull
public final MovingBitmapShimmerFrame confirmShimmer;
@NonNull
public final View contentTopAnchor;
/**
 * Binding for an included layout, named loading here rather than loadingLayout; its children are
 * reached through it.
 */
@NonNull
public final LoadingDialogLayoutBinding loading;
@NonNull
public final ImageView logo;
@NonNull
public final TextView message;
@NonNull
public final TextView title;
@NonNull
public final ImageView titleBg;

private RecipeEventWelcomeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView border,
@NonNull ClickableImageView closeBtn, @NonNull Button confirmBtn,
@NonNull MovingBitmapShimmerFrame confirmShimmer, @NonNull View contentTopAnchor,
@NonNull LoadingDialogLayoutBinding loading, @NonNull ImageView logo, @NonNull TextView message,
@NonNull TextView title, @NonNull ImageView titleBg) {
  this.rootView = rootView;
  this.border = border;
  this.closeBtn = closeBtn;
  this.confirmBtn = confirmBtn;
  this.confirmShimmer = confirmShimmer;
  this.contentTopAnchor = contentTopAnchor;
  this.loading = loading;
  this.logo = logo;
  this.message = message;
  this.title = title;
  this.titleBg = titleBg;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static RecipeEventWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Parent only supplies layout params to the inflater; attaching is a separate addView call, which
 * needs a non-null parent when attachToParent is true.
 */
@NonNull
public static RecipeEventWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(app.recipeevent3.Layouts.recipe_event_welcome_dialog, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Searches under rootView in field order, and the first null result breaks out with id naming it.
 * Example: border and close_btn are found but confirm_btn is absent, so the exception names
 * confirm_btn and confirm_shimmer is never looked up.
 */
@NonNull
public static RecipeEventWelcomeDialogBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first so a missing view can be reported by name.
  int id;
  missingId: {
    id = app.recipeevent3.Ids.border;
    ImageView border = ViewBindings.findChildViewById(rootView, id);
    if (border == null) {
      break missingId;
    }

    id = app.recipeevent3.Ids.close_btn;
    ClickableImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
    if (closeBtn == null) {
      break missingId;
    }

    id = app.recipeevent3.Ids.confirm_btn;
    Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
    if (confirmBtn == null) {
      break missingId;
    }

    id = app.recipeevent3.Ids.confirm_shimmer;
    MovingBitmapShimmerFrame confirmShimmer = ViewBindings.findChildViewById(rootView, id);
    if (confirmShimmer == null) {
      break missingId;
    }

    id = app.recipeevent3.Ids.content_top_anchor;
    View contentTopAnchor = ViewBindings.findChildViewById(rootView, id);
    if (contentTopAnchor == null) {
      break missingId;
    }

    id = app.recipeevent3.Ids.loading;
    View loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
      break missingId;
    }
    // Found as a plain View and wrapped immediately, before logo, message, title and title_bg are
    // checked.
    LoadingDialogLayoutBinding binding_loading = LoadingDialogLayoutBinding.bind(loading);

    id = app.recipeevent3.Ids.logo;
    ImageView logo = ViewBindings.findChildViewById(rootView, id);
    if (logo == null) {
      break missingId;
    }

    id = app.recipeevent3.Ids.message;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      break missingId;
    }

    id = app.recipeevent3.Ids.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }

    id = app.recipeevent3.Ids.title_bg;
    ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
    if (titleBg == null) {
      break missingId;
    }

    // The cast requires the root of the welcome layout to be a FrameLayout; any other root type
    // throws ClassCastException here.
    return new RecipeEventWelcomeDialogBinding((FrameLayout) rootView, border, closeBtn, confirmBtn,
        confirmShimmer, contentTopAnchor, binding_loading, logo, message, title, titleBg);
  }
  // Only a break reaches this line, so id always holds the lookup that came back null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
