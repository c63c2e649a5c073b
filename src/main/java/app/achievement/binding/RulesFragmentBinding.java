/*
 * Binds the goals_missions_rules_fragment layout to typed fields: a ConstraintLayout root with a
 * nested ConstraintLayout of checkpoints, a ClickableImageView close button, a clouds image and
 * StrokedTextView title and description. inflate produces the tree and passes it to bind. bind
 * resolves the five children by id in a fixed order, returning the binding only when all exist. A
 * missing child ends the search with a NullPointerException that carries the resource name of that
 * id.
 */
package app.achievement.binding;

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

import app.goals.res.Id;
import app.goals.res.Layout2;

public final class RulesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checkpointsLayout;

  @NonNull
  public final ClickableImageView closeBtn;

  @NonNull
  public final ImageView clouds;

  @NonNull
  public final StrokedTextView description;

  @NonNull
  public final StrokedTextView title;

  private RulesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkpointsLayout, @NonNull ClickableImageView closeBtn,
      @NonNull ImageView clouds, @NonNull StrokedTextView description,
      @NonNull StrokedTextView title) {
    this.rootView = rootView;
    this.checkpointsLayout = checkpointsLayout;
    this.closeBtn = closeBtn;
    this.clouds = clouds;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, not parent. Attachment is a
    // separate addView call, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(Layout2.goals_missions_rules_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups go checkpoints_layout, close_btn, clouds, description, title. If clouds were
    // missing, id would be Id.clouds on exit and neither description nor title would be searched.
    missingId: {
      id = Id.checkpoints_layout;
      // This inner ConstraintLayout is a descendant of the root, and findChildViewById searches
      // below rootView for it. The generic return is cast to ConstraintLayout on assignment.
      ConstraintLayout checkpointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkpointsLayout == null) {
        break missingId;
      }

      id = Id.close_btn;
      // A view with id close_btn that is not a ClickableImageView throws ClassCastException at
      // this assignment rather than the missing-view exception.
      ClickableImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = Id.clouds;
      ImageView clouds = ViewBindings.findChildViewById(rootView, id);
      if (clouds == null) {
        break missingId;
      }

      id = Id.description;
      StrokedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = Id.title;
      StrokedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws, because getRoot returns
      // that type.
      return new RulesFragmentBinding((ConstraintLayout) rootView, checkpointsLayout, closeBtn,
          clouds, description, title);
    }
    // The message is built only on the failure path. getResourceName throws
    // Resources.NotFoundException if the id has no entry in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
