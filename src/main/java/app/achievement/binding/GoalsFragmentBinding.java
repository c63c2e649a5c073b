/*
 * Gives typed access to the views of the goals_fragment layout, so callers never look children up
 * by id themselves. Both inflate overloads create the layout and hand its root to bind. Bind finds
 * each child, stops at the first required one that is absent, and otherwise builds an immutable
 * binding. The border separator, tabs background and title may be absent and then stay null, while
 * the content child is wrapped in a nested GoalsContentBinding.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.goals.res.Id;
import app.goals.res.Layout2;
import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class GoalsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bodySpace;

  @NonNull
  public final ImageView border;

  /**
   * Null whenever the inflated layout has no border_separator child, so check it before use; the
   * same holds for tabsBg and title.
   */
  @Nullable
  public final ImageView borderSeparator;

  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final GoalsContentBinding content;

  @NonNull
  public final RoundedCornerFrameLayout gradientBg;

  @Nullable
  public final View tabsBg;

  @Nullable
  public final TextView title;

  private GoalsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Space bodySpace,
      @NonNull ImageView border, @Nullable ImageView borderSeparator,
      @NonNull ClickableImageView closeButton, @NonNull GoalsContentBinding content,
      @NonNull RoundedCornerFrameLayout gradientBg, @Nullable View tabsBg,
      @Nullable TextView title) {
    this.rootView = rootView;
    this.bodySpace = bodySpace;
    this.border = border;
    this.borderSeparator = borderSeparator;
    this.closeButton = closeButton;
    this.content = content;
    this.gradientBg = gradientBg;
    this.tabsBg = tabsBg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is what bind needs; any attaching happens by hand below.
    View root = inflater.inflate(Layout2.goals_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id, so breaking out of this block leaves id naming the
    // first absent view. With no border child, for instance, id ends as Id.border and the
    // exception below names that resource.
    missingId: {
      id = Id.body_space;
      Space bodySpace = ViewBindings.findChildViewById(rootView, id);
      if (bodySpace == null) {
        break missingId;
      }

      id = Id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ImageView borderSeparator = ViewBindings.findChildViewById(rootView, Id.border_separator);

      id = Id.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This runs before gradient_bg is checked, so the nested binding is built even when that
      // later lookup fails.
      GoalsContentBinding binding_content = GoalsContentBinding.bind(content);

      id = Id.gradient_bg;
      RoundedCornerFrameLayout gradientBg = ViewBindings.findChildViewById(rootView, id);
      if (gradientBg == null) {
        break missingId;
      }

      id = Id.tabs_bg;
      // Unlike the required views, a null tabsBg or title is kept and does not end the block.
      View tabsBg = ViewBindings.findChildViewById(rootView, id);

      id = Id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // required child was found.
      return new GoalsFragmentBinding((ConstraintLayout) rootView, bodySpace, border,
          borderSeparator, closeButton, binding_content, gradientBg, tabsBg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
