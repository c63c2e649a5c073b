/*
 * Binds one avatar choice in the tournament profile editor: a FrameLayout root holding an avatar
 * image plus check and lock images. inflate creates the item layout and delegates to bind. bind
 * requires all three images and throws NullPointerException naming the first missing one, in the
 * order avatar, check, lock.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tournament.TournamentLayouts;
import app.tournament.ViewIds;

public final class TournamentProfileEditorAvatarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * check and lock are bound as plain ImageViews. The binding sets no visibility or image on them,
   * so showing selection or lock state is left to the holder.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView lock;

  private TournamentProfileEditorAvatarItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView check, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.check = check;
    this.lock = lock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentProfileEditorAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentProfileEditorAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; parent, when given, only
    // supplies LayoutParams unless attachToParent asks for it to be added.
    View root = inflater.inflate(TournamentLayouts.tournament_profile_editor_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentProfileEditorAvatarItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it in the error.
    int id;
    // id moves from avatar to check to lock before each lookup. If check and lock are both
    // missing, the message names check.
    missingId: {
      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = ViewIds.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The item root must be a FrameLayout; another root type throws ClassCastException after all
      // three lookups have passed.
      return new TournamentProfileEditorAvatarItemBinding((FrameLayout) rootView, avatar, check,
          lock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
