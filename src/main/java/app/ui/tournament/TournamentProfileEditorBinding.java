/*
 * Wraps the profile editor screen's view tree, inflated from
 * TournamentLayouts.tournament_profile_editor, in an object whose public final fields point at the
 * named children. Either inflate builds the tree and hands its root to bind, or a caller passes an
 * already inflated root straight to bind. bind resolves every field's view by ID and throws with
 * the missing ID's resource name if any is absent. The loading area is wrapped in its own
 * LoadingLayoutTransparentBinding, so callers reach its parts through loadingView.
 */
package app.ui.tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import app.tournament.ViewIds;
import app.tournament.TournamentLayouts;
import app.ui.binding3.LoadingLayoutTransparentBinding;

/**
 * Instances come only from bind, since the constructor is private, and every field is set once
 * there and never reassigned.
 */
public final class TournamentProfileEditorBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to FrameLayout, so a layout whose top view has
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RecyclerView avatarsList;

  @NonNull
  public final Button avatarsTab;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final RecyclerView framesList;

  @NonNull
  public final Button framesTab;

  @NonNull
  public final ImageView listBackground;

  @NonNull
  public final ImageView listDelimiter;

  /**
   * Holds a nested binding rather than a View: bind finds the child with ViewIds.loading and
   * passes it to LoadingLayoutTransparentBinding.bind.
   */
  @NonNull
  public final LoadingLayoutTransparentBinding loadingView;

  @NonNull
  public final CardView namePanel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView title;

  private TournamentProfileEditorBinding(@NonNull FrameLayout rootView, @NonNull Button applyButton,
      @NonNull ImageView avatar, @NonNull RecyclerView avatarsList, @NonNull Button avatarsTab,
      @NonNull ImageView background, @NonNull Guideline centerGuideline,
      @NonNull ClickableImageView closeButton, @NonNull ImageView frame,
      @NonNull RecyclerView framesList, @NonNull Button framesTab,
      @NonNull ImageView listBackground, @NonNull ImageView listDelimiter,
      @NonNull LoadingLayoutTransparentBinding loadingView, @NonNull CardView namePanel,
      @NonNull TextView nameText, @NonNull TextView title) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.avatar = avatar;
    this.avatarsList = avatarsList;
    this.avatarsTab = avatarsTab;
    this.background = background;
    this.centerGuideline = centerGuideline;
    this.closeButton = closeButton;
    this.frame = frame;
    this.framesList = framesList;
    this.framesTab = framesTab;
    this.listBackground = listBackground;
    this.listDelimiter = listDelimiter;
    this.loadingView = loadingView;
    this.namePanel = namePanel;
    this.nameText = nameText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container against which to build the root's layout
   * parameters, and the root is left unattached, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static TournamentProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the layout resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
   */
  @NonNull
  public static TournamentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent still supplies layout
    // parameters, and addView below does the attaching, so the inflater returns the new root
    // rather than the parent and bind receives the right view.
    View root = inflater.inflate(TournamentLayouts.tournament_profile_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in a fixed order, and the first lookup that returns null
   * leaves the labeled block with id still holding that child's ID. Example: with avatars_tab
   * absent, apply_btn, avatar and avatars_list are found, id becomes ViewIds.avatars_tab, the
   * lookup returns null, and the exception names that resource.
   */
  @NonNull
  public static TournamentProfileEditorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: a break skips the constructor and lands on the
    // error path, while a full pass returns from inside the block.
    missingId: {
      id = ViewIds.apply_btn;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.avatars_list;
      RecyclerView avatarsList = ViewBindings.findChildViewById(rootView, id);
      if (avatarsList == null) {
        break missingId;
      }

      id = ViewIds.avatars_tab;
      Button avatarsTab = ViewBindings.findChildViewById(rootView, id);
      if (avatarsTab == null) {
        break missingId;
      }

      id = ViewIds.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.center_gl;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = ViewIds.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.frames_list;
      RecyclerView framesList = ViewBindings.findChildViewById(rootView, id);
      if (framesList == null) {
        break missingId;
      }

      id = ViewIds.frames_tab;
      Button framesTab = ViewBindings.findChildViewById(rootView, id);
      if (framesTab == null) {
        break missingId;
      }

      id = ViewIds.list_bg;
      ImageView listBackground = ViewBindings.findChildViewById(rootView, id);
      if (listBackground == null) {
        break missingId;
      }

      id = ViewIds.list_delimiter;
      ImageView listDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (listDelimiter == null) {
        break missingId;
      }

      id = ViewIds.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wraps the found loading root before the later lookups run, so if a later required view is
      // missing this nested binding is simply dropped when the exception is thrown.
      LoadingLayoutTransparentBinding binding_loadingView = LoadingLayoutTransparentBinding.bind(loadingView);

      id = ViewIds.name_panel;
      CardView namePanel = ViewBindings.findChildViewById(rootView, id);
      if (namePanel == null) {
        break missingId;
      }

      id = ViewIds.name_txt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TournamentProfileEditorBinding((FrameLayout) rootView, applyButton, avatar,
          avatarsList, avatarsTab, background, centerGuideline, closeButton, frame, framesList,
          framesTab, listBackground, listDelimiter, binding_loadingView, namePanel, nameText,
          title);
    }
    // Reached only through a break, so id is the first missing view's ID; getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
