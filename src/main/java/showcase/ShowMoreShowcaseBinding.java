/*
 * Binds the showcase show-more layout: inflate builds it from Layouts.showcase_show_more, and bind
 * checks for its group, arrow and text children before constructing the holder. The contentLayout
 * field is not looked up; it is the root itself cast to ConstraintLayout, so contentLayout and
 * getRoot() return the same object. A missing child stops binding with a NullPointerException
 * naming its resource.
 */
package showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.showcase.res.Ids;
import app.showcase.res.Layouts;

public final class ShowMoreShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group actualBtnContent;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView showMoreArrow;

  @NonNull
  public final TextView showMoreText;

  private ShowMoreShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group actualBtnContent, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView showMoreArrow, @NonNull TextView showMoreText) {
    this.rootView = rootView;
    this.actualBtnContent = actualBtnContent;
    this.contentLayout = contentLayout;
    this.showMoreArrow = showMoreArrow;
    this.showMoreText = showMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams, and attachToParent set to
    // true needs a non-null parent for addView.
    View root = inflater.inflate(Layouts.showcase_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreShowcaseBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order actual_btn_content, show_more_arrow, show_more_text; the first null
    // breaks out with id naming that view.
    missingId: {
      id = Ids.actual_btn_content;
      Group actualBtnContent = ViewBindings.findChildViewById(rootView, id);
      if (actualBtnContent == null) {
        break missingId;
      }

      // The root doubles as contentLayout. This cast runs after the group lookup, so a missing
      // group is reported before a wrong root type can raise ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = Ids.show_more_arrow;
      ImageView showMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (showMoreArrow == null) {
        break missingId;
      }

      id = Ids.show_more_text;
      TextView showMoreText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreText == null) {
        break missingId;
      }

      return new ShowMoreShowcaseBinding((ConstraintLayout) rootView, actualBtnContent,
          contentLayout, showMoreArrow, showMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
