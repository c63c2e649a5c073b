/*
 * Binds the name-entry layout TournamentLayouts.tournament_profile_name: a FrameLayout root
 * holding a background, a ClickableImageView close control, a confirm button, a name background,
 * an EditText and a title. inflate creates the tree and passes its root to bind. A caller may also
 * call bind on a root inflated elsewhere, as long as that root is a FrameLayout and contains all
 * six children.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import app.tournament.ViewIds;
import app.tournament.TournamentLayouts;

public final class TournamentProfileNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView nameBackground;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView title;

  private TournamentProfileNameBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull ClickableImageView closeButton,
      @NonNull Button confirmButton, @NonNull ImageView nameBackground,
      @NonNull EditText nameEditText, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.nameBackground = nameBackground;
    this.nameEditText = nameEditText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller adds it to a view tree.
   */
  @NonNull
  public static TournamentProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the layout resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
   */
  @NonNull
  public static TournamentProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this root rather than the parent; addView
    // below attaches it only when asked.
    View root = inflater.inflate(TournamentLayouts.tournament_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves bg, close_btn, confirm_btn, name_bg, name_edit_txt and title in order. A null at any
   * step breaks out with id set to that step's ID, so a layout lacking name_bg reports name_bg,
   * and name_edit_txt and title are never looked up.
   */
  @NonNull
  public static TournamentProfileNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.confirm_btn;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.name_bg;
      ImageView nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      id = ViewIds.name_edit_txt;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of any other type throws
      // ClassCastException here, not the missing-view exception.
      return new TournamentProfileNameBinding((FrameLayout) rootView, background, closeButton,
          confirmButton, nameBackground, nameEditText, title);
    }
    // Runs only after a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
