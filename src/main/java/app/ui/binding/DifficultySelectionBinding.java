/*
 * Binds the difficulty selection dialog layout to one object whose final fields give typed access
 * to each required view. Callers get it from an inflate overload, which inflates the dialog layout
 * and hands the root to bind, or call bind on a view they already hold. bind walks the ids in a
 * fixed order and delegates each included layout to its own binding class as soon as it reaches
 * it. It constructs the object only once every lookup and nested bind has succeeded, so each field
 * keeps the view found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.LoadingLayoutBinding;
import app.ui.binding3.TalmeTroDifficultyTimerBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import com.rentania.mpuzzle.android.widget.difficulty.TutorialMovableClickHandView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for the difficulty selection dialog layout. anniversaryPackage, button, loading and
 * talmeTroTimer are nested bindings for included layouts. Each one is bound from the view
 * found under its include id. A view missing inside an include is reported by that nested bind,
 * naming the inner id.
 */
public final class DifficultySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TutorialMovableClickHandView animatedHandClickView;

  /**
   * Nested binding whose root is the view under the anniversary_package include id, so its getRoot
   * returns that view rather than this dialog's root.
   */
  @NonNull
  public final AnniversaryPackageBinding anniversaryPackage;

  @NonNull
  public final FrameLayout anniversaryPackageContainer;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final DifficultySelectionButtonBinding button;

  @NonNull
  public final ClickableImageView closeIcon;

  @NonNull
  public final TextView difficultySelectionHint;

  @NonNull
  public final RoundedImageView eventImageLeft;

  @NonNull
  public final RoundedImageView eventImageRight;

  @NonNull
  public final ConstraintLayout flagNoads;

  @NonNull
  public final ClickableImageView flagNoadsBg;

  @NonNull
  public final ClickableTextView flagNoadsText;

  /**
   * Looked up as a plain View, so no particular widget class is required for this id.
   */
  @NonNull
  public final View frame;

  @NonNull
  public final ConstraintLayout frameContainer;

  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final TextView privacyPolicyText;

  /**
   * Both the phone and the tablet name are required, so any layout this binding is given must
   * contain both ids or bind throws.
   */
  @NonNull
  public final TextView puzzleNamePhone;

  @NonNull
  public final TextView puzzleNameTablet;

  @NonNull
  public final TalmeTroDifficultyTimerBinding talmeTroTimer;

  /**
   * Not looked up by id; bind stores the root view itself here.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatCheckBox rotateCheckBox;

  @NonNull
  public final ClickableImageView story;

  @NonNull
  public final TextView warning;

  private DifficultySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TutorialMovableClickHandView animatedHandClickView,
      @NonNull AnniversaryPackageBinding anniversaryPackage,
      @NonNull FrameLayout anniversaryPackageContainer, @NonNull Space bottomSpace,
      @NonNull DifficultySelectionButtonBinding button, @NonNull ClickableImageView closeIcon,
      @NonNull TextView difficultySelectionHint, @NonNull RoundedImageView eventImageLeft,
      @NonNull RoundedImageView eventImageRight, @NonNull ConstraintLayout flagNoads,
      @NonNull ClickableImageView flagNoadsBg, @NonNull ClickableTextView flagNoadsText,
      @NonNull View frame, @NonNull ConstraintLayout frameContainer,
      @NonNull LoadingLayoutBinding loading, @NonNull TextView privacyPolicyText,
      @NonNull TextView puzzleNamePhone, @NonNull TextView puzzleNameTablet,
      @NonNull TalmeTroDifficultyTimerBinding talmeTroTimer,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatCheckBox rotateCheckBox,
      @NonNull ClickableImageView story, @NonNull TextView warning) {
    this.rootView = rootView;
    this.animatedHandClickView = animatedHandClickView;
    this.anniversaryPackage = anniversaryPackage;
    this.anniversaryPackageContainer = anniversaryPackageContainer;
    this.bottomSpace = bottomSpace;
    this.button = button;
    this.closeIcon = closeIcon;
    this.difficultySelectionHint = difficultySelectionHint;
    this.eventImageLeft = eventImageLeft;
    this.eventImageRight = eventImageRight;
    this.flagNoads = flagNoads;
    this.flagNoadsBg = flagNoadsBg;
    this.flagNoadsText = flagNoadsText;
    this.frame = frame;
    this.frameContainer = frameContainer;
    this.loading = loading;
    this.privacyPolicyText = privacyPolicyText;
    this.puzzleNamePhone = puzzleNamePhone;
    this.puzzleNameTablet = puzzleNameTablet;
    this.talmeTroTimer = talmeTroTimer;
    this.contentLayout = contentLayout;
    this.rotateCheckBox = rotateCheckBox;
    this.story = story;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must then place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DifficultySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching, and a parent, when given, only shapes layout
    // params; the addView below attaches when asked and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_difficulty_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the dialog's root; ids are searched under it, so passing a child view would
   * miss views that are not its descendants.
   */
  @NonNull
  public static DifficultySelectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.animatedHandClickView;
      TutorialMovableClickHandView animatedHandClickView = ViewBindings.findChildViewById(rootView, id);
      if (animatedHandClickView == null) {
        break missingId;
      }

      id = ViewIds.anniversary_package;
      // Include ids are looked up as plain View because the nested binding, not this class, knows
      // the included layout's structure.
      View anniversaryPackage = ViewBindings.findChildViewById(rootView, id);
      if (anniversaryPackage == null) {
        break missingId;
      }
      // Runs immediately, so a view missing inside the included package throws from
      // AnniversaryPackageBinding naming its inner id, before any outer id after this point is
      // checked.
      AnniversaryPackageBinding binding_anniversaryPackage = AnniversaryPackageBinding.bind(anniversaryPackage);

      id = ViewIds.anniversary_package_container;
      FrameLayout anniversaryPackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (anniversaryPackageContainer == null) {
        break missingId;
      }

      id = ViewIds.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = ViewIds.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Nested bind of the button include; that class in turn binds its own label include, so a
      // failure may be reported two levels down.
      DifficultySelectionButtonBinding binding_button = DifficultySelectionButtonBinding.bind(button);

      id = ViewIds.closeIcon;
      ClickableImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.difficulty_selection_hint;
      TextView difficultySelectionHint = ViewBindings.findChildViewById(rootView, id);
      if (difficultySelectionHint == null) {
        break missingId;
      }

      id = ViewIds.event_image_left;
      RoundedImageView eventImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (eventImageLeft == null) {
        break missingId;
      }

      id = ViewIds.event_image_right;
      RoundedImageView eventImageRight = ViewBindings.findChildViewById(rootView, id);
      if (eventImageRight == null) {
        break missingId;
      }

      id = ViewIds.flag_noads;
      ConstraintLayout flagNoads = ViewBindings.findChildViewById(rootView, id);
      if (flagNoads == null) {
        break missingId;
      }

      id = ViewIds.flag_noads_bg;
      ClickableImageView flagNoadsBg = ViewBindings.findChildViewById(rootView, id);
      if (flagNoadsBg == null) {
        break missingId;
      }

      id = ViewIds.flag_noads_text;
      ClickableTextView flagNoadsText = ViewBindings.findChildViewById(rootView, id);
      if (flagNoadsText == null) {
        break missingId;
      }

      id = ViewIds.frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.frame_container;
      ConstraintLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

      id = ViewIds.privacy_policy_txt;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = ViewIds.puzzle_name_phone;
      TextView puzzleNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (puzzleNamePhone == null) {
        break missingId;
      }

      id = ViewIds.puzzle_name_tablet;
      TextView puzzleNameTablet = ViewBindings.findChildViewById(rootView, id);
      if (puzzleNameTablet == null) {
        break missingId;
      }

      id = ViewIds.talmeTroTimer;
      View talmeTroTimer = ViewBindings.findChildViewById(rootView, id);
      if (talmeTroTimer == null) {
        break missingId;
      }
      TalmeTroDifficultyTimerBinding binding_talmeTroTimer = TalmeTroDifficultyTimerBinding.bind(talmeTroTimer);

      // The cast sits mid-sequence, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException after the ids above were found but before rotateCheckBox, story and
      // warning are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.rotateCheckBox;
      AppCompatCheckBox rotateCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rotateCheckBox == null) {
        break missingId;
      }

      id = ViewIds.story;
      ClickableImageView story = ViewBindings.findChildViewById(rootView, id);
      if (story == null) {
        break missingId;
      }

      id = ViewIds.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all 22 id lookups and the four nested binds succeeded; the root is cast
      // again for the rootView field, matching contentLayout.
      return new DifficultySelectionBinding((ConstraintLayout) rootView, animatedHandClickView,
          binding_anniversaryPackage, anniversaryPackageContainer, bottomSpace, binding_button,
          closeIcon, difficultySelectionHint, eventImageLeft, eventImageRight, flagNoads,
          flagNoadsBg, flagNoadsText, frame, frameContainer, binding_loading, privacyPolicyText,
          puzzleNamePhone, puzzleNameTablet, binding_talmeTroTimer, contentLayout,
          rotateCheckBox, story, warning);
    }
    // id still holds the last value assigned, which is the lookup that failed; if closeIcon and
    // warning are both absent, the sequence stops at closeIcon and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
