/*
 * Holds typed references to the views of the tournament_profile_editor layout: the avatar and
 * frame previews, two RecyclerView lists with their tab buttons, the name panel, apply and close
 * buttons, and an included loading layout. inflate builds the layout, optionally attaches it to a
 * parent, and passes the new root to bind. bind looks up sixteen child IDs in a fixed order and
 * returns a binding with all of them, or throws a NullPointerException naming the first ID it
 * cannot find. The loading entry differs from the rest: it is wrapped in its own
 * LoadingLayoutBinding instead of being stored as a plain view.
 */
package com.jaldavo.sdk.internal;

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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;

public final class TournamentProfileEditorBinding implements RootViewHolder {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RecyclerView avatarsList;

  @NonNull
  public final Button avatarsTab;

  /**
   * Found by the bg ID; several fields here (applyButton, background, centerGuideline,
   * closeButton, listBackground, nameText) have names that differ from their IDs, so search by ID
   * when changing the layout.
   */
  @NonNull
  public final ImageView background;

  /**
   * A Guideline positions other children and draws nothing; bound so code can move it at runtime.
   */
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
   * Unlike the other fields this is a binding object rather than a view, made by
   * LoadingLayoutBinding.bind from the included loading layout.
   */
  @NonNull
  public final LoadingLayoutBinding loadingView;

  @NonNull
  public final CardView namePanel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView title;

  private TournamentProfileEditorBinding(@NonNull FrameLayout root, @NonNull Button applyButton,
      @NonNull ImageView avatar, @NonNull RecyclerView avatarsList, @NonNull Button avatarsTab,
      @NonNull ImageView background, @NonNull Guideline centerGuideline,
      @NonNull ClickableImageView closeButton, @NonNull ImageView frame,
      @NonNull RecyclerView framesList, @NonNull Button framesTab,
      @NonNull ImageView listBackground, @NonNull ImageView listDelimiter,
      @NonNull LoadingLayoutBinding loadingView, @NonNull CardView namePanel, @NonNull TextView nameText,
      @NonNull TextView title) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static TournamentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params; the addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(TournamentLayoutIds.tournament_profile_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentProfileEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found, so one error path serves all sixteen lookups.
    missingId: {
      id = IdResources.apply_btn;
      Button applyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = IdResources.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = IdResources.avatars_list;
      RecyclerView avatarsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (avatarsList == null) {
        break missingId;
      }

      id = IdResources.avatars_tab;
      Button avatarsTab = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avatarsTab == null) {
        break missingId;
      }

      id = IdResources.bg;
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = IdResources.center_gl;
      Guideline centerGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGl == null) {
        break missingId;
      }

      id = IdResources.close_btn;
      ClickableImageView closeBtn = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = IdResources.frame;
      ImageView frame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = IdResources.frames_list;
      RecyclerView framesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (framesList == null) {
        break missingId;
      }

      id = IdResources.frames_tab;
      Button framesTab = (Button) ViewBindings.findChildViewById(rootView, id);
      if (framesTab == null) {
        break missingId;
      }

      id = IdResources.list_bg;
      ImageView listBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listBg == null) {
        break missingId;
      }

      id = IdResources.list_delimiter;
      ImageView listDelimiter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listDelimiter == null) {
        break missingId;
      }

      id = IdResources.loading;
      // The included layout is fetched as a plain View, with no cast, because only its root is
      // needed here before it is wrapped below.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs only after the null check above, so LoadingLayoutBinding.bind is never handed a null
      // view; the later lookups wait until this step has finished.
      LoadingLayoutBinding loadingView = LoadingLayoutBinding.bind(loading);

      id = IdResources.name_panel;
      CardView namePanel = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (namePanel == null) {
        break missingId;
      }

      id = IdResources.name_txt;
      TextView nameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = IdResources.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a FrameLayout, and the arguments follow the constructor's order, which must
      // stay in step with the field list.
      return new TournamentProfileEditorBinding((FrameLayout) rootView, applyBtn, avatar,
          avatarsList, avatarsTab, bg, centerGl, closeBtn, frame, framesList, framesTab, listBg,
          listDelimiter, loadingView, namePanel, nameTxt, title);
    }
    // getResourceName gives the readable package:type/name for the missing ID, e.g. a layout
    // without frames_tab reports that name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
