/*
 * Ties the views of the collect_event_progressview layout to typed, final fields so callers can
 * reach them without their own lookups. The inflate methods build the layout, attach it to a
 * parent only if asked, and then pass the root to bind. bind finds each id under the root, casts
 * it to its expected class, wraps the four included label views in
 * CollectEventCheckpointLabelBinding, and hands everything to the private constructor. An absent
 * id stops bind with a NullPointerException naming that id, so an instance exists only when every
 * looked-up view was found. Past construction the instance holds no other state, and getRoot
 * returns the root ConstraintLayout.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

/**
 * Holds one reference per view used from the layout, all assigned once in the constructor; because
 * each field is final, a binding stays tied to the one view tree it was built from, and a new tree
 * needs a new bind call.
 */
public final class CollectEventProgressviewBinding implements ViewBinding {

  /**
   * Private, and exposed only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout, so the layout's root element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The checkpoint groups 1 to 4 below each repeat the same four-view shape: an image, a second
   * image, a ProgressBar and a plain View; code that loops over checkpoints has to pick the
   * matching field by number, since nothing here groups them into an array.
   */
  @NonNull
  public final ClickableImageView collectEventCheckpoint1Image;

  @NonNull
  public final ClickableImageView collectEventCheckpoint1ImageBlocked;

  @NonNull
  public final ProgressBar collectEventCheckpoint1Progressbar;

  /**
   * Kept as plain View, so bind does no cast for it and any view class carrying this id satisfies
   * the lookup.
   */
  @NonNull
  public final View collectEventCheckpoint1ProgressbarBg;

  @NonNull
  public final ClickableImageView collectEventCheckpoint2Image;

  @NonNull
  public final ClickableImageView collectEventCheckpoint2ImageBlocked;

  @NonNull
  public final ProgressBar collectEventCheckpoint2Progressbar;

  @NonNull
  public final View collectEventCheckpoint2ProgressbarBg;

  @NonNull
  public final ClickableImageView collectEventCheckpoint3Image;

  @NonNull
  public final ClickableImageView collectEventCheckpoint3ImageBlocked;

  @NonNull
  public final ProgressBar collectEventCheckpoint3Progressbar;

  @NonNull
  public final View collectEventCheckpoint3ProgressbarBg;

  @NonNull
  public final ClickableImageView collectEventCheckpoint4Image;

  @NonNull
  public final ClickableImageView collectEventCheckpoint4ImageBlocked;

  @NonNull
  public final ProgressBar collectEventCheckpoint4Progressbar;

  @NonNull
  public final View collectEventCheckpoint4ProgressbarBg;

  /**
   * The four glow views are held as ImageView; bind casts them, so a different view class under
   * these ids fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final ImageView collectEventCheckpointGlow1;

  @NonNull
  public final ImageView collectEventCheckpointGlow2;

  @NonNull
  public final ImageView collectEventCheckpointGlow3;

  @NonNull
  public final ImageView collectEventCheckpointGlow4;

  @NonNull
  public final View collectEventCheckpointImageAnchor;

  /**
   * Fields for checkpoints 4 down to 1 appear here in descending order, matching the constructor's
   * parameter order rather than the ascending order in which bind looks them up.
   */
  @NonNull
  public final ClickableImageView collectEventProgressbarCheckpoint4Box;

  @NonNull
  public final ImageView collectEventProgressbarCheckpoint4Currency;

  @NonNull
  public final View collectEventProgressbarCheckpoint4;

  @NonNull
  public final ClickableImageView collectEventProgressbarCheckpoint3Box;

  @NonNull
  public final ImageView collectEventProgressbarCheckpoint3Currency;

  @NonNull
  public final View collectEventProgressbarCheckpoint3;

  @NonNull
  public final ClickableImageView collectEventProgressbarCheckpoint2Box;

  @NonNull
  public final ImageView collectEventProgressbarCheckpoint2Currency;

  @NonNull
  public final View collectEventProgressbarCheckpoint2;

  @NonNull
  public final ClickableImageView collectEventProgressbarCheckpoint1Box;

  @NonNull
  public final ImageView collectEventProgressbarCheckpoint1Currency;

  /**
   * Held as ImageView, while the anchor views around it are plain View and are never cast.
   */
  @NonNull
  public final ImageView collectEventRainbow;

  @NonNull
  public final View collectEventProgressbarBg;

  @NonNull
  public final View collectEventProgressbarFront;

  @NonNull
  public final View collectEventImageFlyTarget;

  @NonNull
  public final View collectEventRainbowAnchor;

  /**
   * Each label is a nested binding, not a view; its own views are reached through that object, and
   * each comes from calling CollectEventCheckpointLabelBinding.bind on the view found under its
   * label id.
   */
  @NonNull
  public final CollectEventCheckpointLabelBinding collectEventCheckpointLabel4;

  @NonNull
  public final CollectEventCheckpointLabelBinding collectEventCheckpointLabel3;

  @NonNull
  public final CollectEventCheckpointLabelBinding collectEventCheckpointLabel2;

  @NonNull
  public final CollectEventCheckpointLabelBinding collectEventCheckpointLabel1;

  /**
   * Space views take up layout room without drawing anything; only checkpoints 1 to 3 have one, as
   * bind looks up no center id for checkpoint 4.
   */
  @NonNull
  public final Space collectEventProgressbarCheckpoint3Center;

  @NonNull
  public final Space collectEventProgressbarCheckpoint2Center;

  @NonNull
  public final Space collectEventProgressbarCheckpoint1Center;

  /**
   * Only bind calls this, so every argument is a view already found and cast there. The parameters
   * are positional and many share a type (View, ImageView, ClickableImageView), so if the argument
   * order in bind stops matching this list, fields get wired to the wrong views without any
   * compile error.
   */
  private CollectEventProgressviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView collectEventCheckpoint1Image,
      @NonNull ClickableImageView collectEventCheckpoint1ImageBlocked,
      @NonNull ProgressBar collectEventCheckpoint1Progressbar,
      @NonNull View collectEventCheckpoint1ProgressbarBg,
      @NonNull ClickableImageView collectEventCheckpoint2Image,
      @NonNull ClickableImageView collectEventCheckpoint2ImageBlocked,
      @NonNull ProgressBar collectEventCheckpoint2Progressbar,
      @NonNull View collectEventCheckpoint2ProgressbarBg,
      @NonNull ClickableImageView collectEventCheckpoint3Image,
      @NonNull ClickableImageView collectEventCheckpoint3ImageBlocked,
      @NonNull ProgressBar collectEventCheckpoint3Progressbar,
      @NonNull View collectEventCheckpoint3ProgressbarBg,
      @NonNull ClickableImageView collectEventCheckpoint4Image,
      @NonNull ClickableImageView collectEventCheckpoint4ImageBlocked,
      @NonNull ProgressBar collectEventCheckpoint4Progressbar,
      @NonNull View collectEventCheckpoint4ProgressbarBg,
      @NonNull ImageView collectEventCheckpointGlow1, @NonNull ImageView collectEventCheckpointGlow2,
      @NonNull ImageView collectEventCheckpointGlow3, @NonNull ImageView collectEventCheckpointGlow4,
      @NonNull View collectEventCheckpointImageAnchor,
      @NonNull ClickableImageView collectEventProgressbarCheckpoint4Box,
      @NonNull ImageView collectEventProgressbarCheckpoint4Currency,
      @NonNull View collectEventProgressbarCheckpoint4,
      @NonNull ClickableImageView collectEventProgressbarCheckpoint3Box,
      @NonNull ImageView collectEventProgressbarCheckpoint3Currency,
      @NonNull View collectEventProgressbarCheckpoint3,
      @NonNull ClickableImageView collectEventProgressbarCheckpoint2Box,
      @NonNull ImageView collectEventProgressbarCheckpoint2Currency,
      @NonNull View collectEventProgressbarCheckpoint2,
      @NonNull ClickableImageView collectEventProgressbarCheckpoint1Box,
      @NonNull ImageView collectEventProgressbarCheckpoint1Currency,
      @NonNull ImageView collectEventRainbow, @NonNull View collectEventProgressbarBg,
      @NonNull View collectEventProgressbarFront, @NonNull View collectEventImageFlyTarget,
      @NonNull View collectEventRainbowAnchor,
      @NonNull CollectEventCheckpointLabelBinding collectEventCheckpointLabel4,
      @NonNull CollectEventCheckpointLabelBinding collectEventCheckpointLabel3,
      @NonNull CollectEventCheckpointLabelBinding collectEventCheckpointLabel2,
      @NonNull CollectEventCheckpointLabelBinding collectEventCheckpointLabel1,
      @NonNull Space collectEventProgressbarCheckpoint3Center,
      @NonNull Space collectEventProgressbarCheckpoint2Center,
      @NonNull Space collectEventProgressbarCheckpoint1Center) {
    // Plain assignments of references with no checks; bind has already rejected null for every
    // argument except rootView.
    this.rootView = rootView;
    this.collectEventCheckpoint1Image = collectEventCheckpoint1Image;
    this.collectEventCheckpoint1ImageBlocked = collectEventCheckpoint1ImageBlocked;
    this.collectEventCheckpoint1Progressbar = collectEventCheckpoint1Progressbar;
    this.collectEventCheckpoint1ProgressbarBg = collectEventCheckpoint1ProgressbarBg;
    this.collectEventCheckpoint2Image = collectEventCheckpoint2Image;
    this.collectEventCheckpoint2ImageBlocked = collectEventCheckpoint2ImageBlocked;
    this.collectEventCheckpoint2Progressbar = collectEventCheckpoint2Progressbar;
    this.collectEventCheckpoint2ProgressbarBg = collectEventCheckpoint2ProgressbarBg;
    this.collectEventCheckpoint3Image = collectEventCheckpoint3Image;
    this.collectEventCheckpoint3ImageBlocked = collectEventCheckpoint3ImageBlocked;
    this.collectEventCheckpoint3Progressbar = collectEventCheckpoint3Progressbar;
    this.collectEventCheckpoint3ProgressbarBg = collectEventCheckpoint3ProgressbarBg;
    this.collectEventCheckpoint4Image = collectEventCheckpoint4Image;
    this.collectEventCheckpoint4ImageBlocked = collectEventCheckpoint4ImageBlocked;
    this.collectEventCheckpoint4Progressbar = collectEventCheckpoint4Progressbar;
    this.collectEventCheckpoint4ProgressbarBg = collectEventCheckpoint4ProgressbarBg;
    this.collectEventCheckpointGlow1 = collectEventCheckpointGlow1;
    this.collectEventCheckpointGlow2 = collectEventCheckpointGlow2;
    this.collectEventCheckpointGlow3 = collectEventCheckpointGlow3;
    this.collectEventCheckpointGlow4 = collectEventCheckpointGlow4;
    this.collectEventCheckpointImageAnchor = collectEventCheckpointImageAnchor;
    this.collectEventProgressbarCheckpoint4Box = collectEventProgressbarCheckpoint4Box;
    this.collectEventProgressbarCheckpoint4Currency = collectEventProgressbarCheckpoint4Currency;
    this.collectEventProgressbarCheckpoint4 = collectEventProgressbarCheckpoint4;
    this.collectEventProgressbarCheckpoint3Box = collectEventProgressbarCheckpoint3Box;
    this.collectEventProgressbarCheckpoint3Currency = collectEventProgressbarCheckpoint3Currency;
    this.collectEventProgressbarCheckpoint3 = collectEventProgressbarCheckpoint3;
    this.collectEventProgressbarCheckpoint2Box = collectEventProgressbarCheckpoint2Box;
    this.collectEventProgressbarCheckpoint2Currency = collectEventProgressbarCheckpoint2Currency;
    this.collectEventProgressbarCheckpoint2 = collectEventProgressbarCheckpoint2;
    this.collectEventProgressbarCheckpoint1Box = collectEventProgressbarCheckpoint1Box;
    this.collectEventProgressbarCheckpoint1Currency = collectEventProgressbarCheckpoint1Currency;
    this.collectEventRainbow = collectEventRainbow;
    this.collectEventProgressbarBg = collectEventProgressbarBg;
    this.collectEventProgressbarFront = collectEventProgressbarFront;
    this.collectEventImageFlyTarget = collectEventImageFlyTarget;
    this.collectEventRainbowAnchor = collectEventRainbowAnchor;
    this.collectEventCheckpointLabel4 = collectEventCheckpointLabel4;
    this.collectEventCheckpointLabel3 = collectEventCheckpointLabel3;
    this.collectEventCheckpointLabel2 = collectEventCheckpointLabel2;
    this.collectEventCheckpointLabel1 = collectEventCheckpointLabel1;
    this.collectEventProgressbarCheckpoint3Center = collectEventProgressbarCheckpoint3Center;
    this.collectEventProgressbarCheckpoint2Center = collectEventProgressbarCheckpoint2Center;
    this.collectEventProgressbarCheckpoint1Center = collectEventProgressbarCheckpoint1Center;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the same object inflate produced, whether
   * or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater ignores layout
   * parameters on the root element, and the view stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static CollectEventProgressviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws before bind runs.
   */
  @NonNull
  public static CollectEventProgressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent serves only to build layout
    // parameters for the new root; the attach, if any, happens explicitly below.
    View root = inflater.inflate(R.layout.collect_event_progressview, parent, false);
    // addView with no index appends root as the last child of parent. The attach happens before
    // bind, so if bind then throws, root remains inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups as any view handed to bind directly,
    // so a layout missing an id fails here with bind's exception.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is searched for every id and cast to
   * ConstraintLayout at the end. The first absent id ends the search with a NullPointerException;
   * a present id whose view has another class ends it with ClassCastException.
   */
  @NonNull
  public static CollectEventProgressviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it keeps the id of the lookup that failed after a
    // break, and the error path can name it.
    int id;
    // Every break below skips the return and jumps to the error lines at the end. For example, if
    // collect_event_checkpoint_glow_2 is absent, the lookups through glow_1 succeed, id becomes
    // R.id.collect_event_checkpoint_glow_2, findViewById returns null, the block is left, and the
    // message names glow_2; later ids are never looked up.
    missingId: {
      id = R.id.collect_event_checkpoint_1_image;
      // findViewById checks rootView itself and its descendants, so the view need not be a direct
      // child; the cast runs before the null check, which is harmless since casting null yields
      // null.
      ClickableImageView collectEventCheckpoint1Image = (ClickableImageView) rootView.findViewById(id);
      if (collectEventCheckpoint1Image == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_1_image_blocked;
      ClickableImageView collectEventCheckpoint1ImageBlocked = (ClickableImageView) rootView.findViewById(id);
      if (collectEventCheckpoint1ImageBlocked == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_1_progressbar;
      ProgressBar collectEventCheckpoint1Progressbar = (ProgressBar) rootView.findViewById(id);
      if (collectEventCheckpoint1Progressbar == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_1_progressbar_bg;
      // No cast, because the field is a plain View.
      View collectEventCheckpoint1ProgressbarBg = rootView.findViewById(id);
      if (collectEventCheckpoint1ProgressbarBg == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_2_image;
      ClickableImageView collectEventCheckpoint2Image = (ClickableImageView) rootView.findViewById(id);
      if (collectEventCheckpoint2Image == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_2_image_blocked;
      ClickableImageView collectEventCheckpoint2ImageBlocked = (ClickableImageView) rootView.findViewById(id);
      if (collectEventCheckpoint2ImageBlocked == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_2_progressbar;
      ProgressBar collectEventCheckpoint2Progressbar = (ProgressBar) rootView.findViewById(id);
      if (collectEventCheckpoint2Progressbar == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_2_progressbar_bg;
      View collectEventCheckpoint2ProgressbarBg = rootView.findViewById(id);
      if (collectEventCheckpoint2ProgressbarBg == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_3_image;
      ClickableImageView collectEventCheckpoint3Image = (ClickableImageView) rootView.findViewById(id);
      if (collectEventCheckpoint3Image == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_3_image_blocked;
      ClickableImageView collectEventCheckpoint3ImageBlocked = (ClickableImageView) rootView.findViewById(id);
      if (collectEventCheckpoint3ImageBlocked == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_3_progressbar;
      ProgressBar collectEventCheckpoint3Progressbar = (ProgressBar) rootView.findViewById(id);
      if (collectEventCheckpoint3Progressbar == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_3_progressbar_bg;
      View collectEventCheckpoint3ProgressbarBg = rootView.findViewById(id);
      if (collectEventCheckpoint3ProgressbarBg == null) {
        break missingId;
      }

      // The fourth checkpoint group is looked up like the first three; the lookup order here
      // decides which missing id gets reported when several are absent.
      id = R.id.collect_event_checkpoint_4_image;
      ClickableImageView collectEventCheckpoint4Image = (ClickableImageView) rootView.findViewById(id);
      if (collectEventCheckpoint4Image == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_4_image_blocked;
      ClickableImageView collectEventCheckpoint4ImageBlocked = (ClickableImageView) rootView.findViewById(id);
      if (collectEventCheckpoint4ImageBlocked == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_4_progressbar;
      ProgressBar collectEventCheckpoint4Progressbar = (ProgressBar) rootView.findViewById(id);
      if (collectEventCheckpoint4Progressbar == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_4_progressbar_bg;
      View collectEventCheckpoint4ProgressbarBg = rootView.findViewById(id);
      if (collectEventCheckpoint4ProgressbarBg == null) {
        break missingId;
      }

      // The glow views are found in order 1 to 4; a missing one stops the search before any later
      // label or progress-bar view is looked up.
      id = R.id.collect_event_checkpoint_glow_1;
      ImageView collectEventCheckpointGlow1 = (ImageView) rootView.findViewById(id);
      if (collectEventCheckpointGlow1 == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_glow_2;
      ImageView collectEventCheckpointGlow2 = (ImageView) rootView.findViewById(id);
      if (collectEventCheckpointGlow2 == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_glow_3;
      ImageView collectEventCheckpointGlow3 = (ImageView) rootView.findViewById(id);
      if (collectEventCheckpointGlow3 == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_glow_4;
      ImageView collectEventCheckpointGlow4 = (ImageView) rootView.findViewById(id);
      if (collectEventCheckpointGlow4 == null) {
        break missingId;
      }

      // Found as a plain View with no cast.
      id = R.id.collect_event_checkpoint_image_anchor;
      View collectEventCheckpointImageAnchor = rootView.findViewById(id);
      if (collectEventCheckpointImageAnchor == null) {
        break missingId;
      }

      // Each label is found as a plain View and checked for null before
      // CollectEventCheckpointLabelBinding.bind receives it, so a missing label is reported under
      // this layout's label id. Anything thrown by that nested bind passes out of this method
      // unchanged.
      id = R.id.collect_event_checkpoint_label_1;
      View collectEventCheckpointLabel1View = rootView.findViewById(id);
      if (collectEventCheckpointLabel1View == null) {
        break missingId;
      }
      // Labels are bound in order 1 to 4 here but passed to the constructor in order 4 to 1; the
      // names, not positions, must line up.
      CollectEventCheckpointLabelBinding collectEventCheckpointLabel1 =
          CollectEventCheckpointLabelBinding.bind(collectEventCheckpointLabel1View);

      id = R.id.collect_event_checkpoint_label_2;
      View collectEventCheckpointLabel2View = rootView.findViewById(id);
      if (collectEventCheckpointLabel2View == null) {
        break missingId;
      }
      CollectEventCheckpointLabelBinding collectEventCheckpointLabel2 =
          CollectEventCheckpointLabelBinding.bind(collectEventCheckpointLabel2View);

      id = R.id.collect_event_checkpoint_label_3;
      View collectEventCheckpointLabel3View = rootView.findViewById(id);
      if (collectEventCheckpointLabel3View == null) {
        break missingId;
      }
      CollectEventCheckpointLabelBinding collectEventCheckpointLabel3 =
          CollectEventCheckpointLabelBinding.bind(collectEventCheckpointLabel3View);

      id = R.id.collect_event_checkpoint_label_4;
      View collectEventCheckpointLabel4View = rootView.findViewById(id);
      if (collectEventCheckpointLabel4View == null) {
        break missingId;
      }
      CollectEventCheckpointLabelBinding collectEventCheckpointLabel4 =
          CollectEventCheckpointLabelBinding.bind(collectEventCheckpointLabel4View);

      // The fly target, the progress-bar background and the front bar below are all plain View.
      // Since they share a type, mixing them up in the constructor call would still compile.
      id = R.id.collect_event_imageFlyTarget;
      View collectEventImageFlyTarget = rootView.findViewById(id);
      if (collectEventImageFlyTarget == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_bg;
      View collectEventProgressbarBg = rootView.findViewById(id);
      if (collectEventProgressbarBg == null) {
        break missingId;
      }

      // This id has to be present for bind to succeed, in the same way as every other id checked
      // in this block.
      id = R.id.collect_event_progressbar_checkpoint_1;
      View collectEventProgressbarCheckpoint1 = rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint1 == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_1_box;
      ClickableImageView collectEventProgressbarCheckpoint1Box = (ClickableImageView) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint1Box == null) {
        break missingId;
      }

      // Cast to Space, so this id must name a Space view in the layout.
      id = R.id.collect_event_progressbar_checkpoint_1_center;
      Space collectEventProgressbarCheckpoint1Center = (Space) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint1Center == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_1_currency;
      ImageView collectEventProgressbarCheckpoint1Currency = (ImageView) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint1Currency == null) {
        break missingId;
      }

      // Checkpoint 2 follows the same five-lookup pattern as checkpoint 1: a container View, a
      // box, a center Space and a currency image.
      id = R.id.collect_event_progressbar_checkpoint_2;
      View collectEventProgressbarCheckpoint2 = rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint2 == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_2_box;
      ClickableImageView collectEventProgressbarCheckpoint2Box = (ClickableImageView) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint2Box == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_2_center;
      Space collectEventProgressbarCheckpoint2Center = (Space) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint2Center == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_2_currency;
      ImageView collectEventProgressbarCheckpoint2Currency = (ImageView) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint2Currency == null) {
        break missingId;
      }

      // Checkpoint 3 follows the same pattern, ending with its own center Space.
      id = R.id.collect_event_progressbar_checkpoint_3;
      View collectEventProgressbarCheckpoint3 = rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint3 == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_3_box;
      ClickableImageView collectEventProgressbarCheckpoint3Box = (ClickableImageView) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint3Box == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_3_center;
      Space collectEventProgressbarCheckpoint3Center = (Space) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint3Center == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_3_currency;
      ImageView collectEventProgressbarCheckpoint3Currency = (ImageView) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint3Currency == null) {
        break missingId;
      }

      // Checkpoint 4 has only a container, a box and a currency image; no center Space is looked
      // up for it.
      id = R.id.collect_event_progressbar_checkpoint_4;
      View collectEventProgressbarCheckpoint4 = rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint4 == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_4_box;
      ClickableImageView collectEventProgressbarCheckpoint4Box = (ClickableImageView) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint4Box == null) {
        break missingId;
      }

      id = R.id.collect_event_progressbar_checkpoint_4_currency;
      ImageView collectEventProgressbarCheckpoint4Currency = (ImageView) rootView.findViewById(id);
      if (collectEventProgressbarCheckpoint4Currency == null) {
        break missingId;
      }

      // Plain View, found after all checkpoint views, so it is reported missing only when
      // everything before it exists.
      id = R.id.collect_event_progressbar_front;
      View collectEventProgressbarFront = rootView.findViewById(id);
      if (collectEventProgressbarFront == null) {
        break missingId;
      }

      // Cast to ImageView, unlike the rainbow anchor that follows, which stays a plain View.
      id = R.id.collect_event_rainbow;
      ImageView collectEventRainbow = (ImageView) rootView.findViewById(id);
      if (collectEventRainbow == null) {
        break missingId;
      }

      // Last lookup; once it passes, every id in the block has been found and the method returns
      // normally.
      id = R.id.collect_event_rainbow_anchor;
      View collectEventRainbowAnchor = rootView.findViewById(id);
      if (collectEventRainbowAnchor == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeded, so a root of another
      // class surfaces as ClassCastException here, not as a missing-id error. The argument order
      // follows the constructor's parameter list, not the lookup order above.
      return new CollectEventProgressviewBinding((ConstraintLayout) rootView,
          collectEventCheckpoint1Image, collectEventCheckpoint1ImageBlocked,
          collectEventCheckpoint1Progressbar, collectEventCheckpoint1ProgressbarBg,
          collectEventCheckpoint2Image, collectEventCheckpoint2ImageBlocked,
          collectEventCheckpoint2Progressbar, collectEventCheckpoint2ProgressbarBg,
          collectEventCheckpoint3Image, collectEventCheckpoint3ImageBlocked,
          collectEventCheckpoint3Progressbar, collectEventCheckpoint3ProgressbarBg,
          collectEventCheckpoint4Image, collectEventCheckpoint4ImageBlocked,
          collectEventCheckpoint4Progressbar, collectEventCheckpoint4ProgressbarBg,
          collectEventCheckpointGlow1, collectEventCheckpointGlow2, collectEventCheckpointGlow3,
          collectEventCheckpointGlow4, collectEventCheckpointImageAnchor,
          collectEventProgressbarCheckpoint4Box, collectEventProgressbarCheckpoint4Currency,
          collectEventProgressbarCheckpoint4, collectEventProgressbarCheckpoint3Box,
          collectEventProgressbarCheckpoint3Currency, collectEventProgressbarCheckpoint3,
          collectEventProgressbarCheckpoint2Box, collectEventProgressbarCheckpoint2Currency,
          collectEventProgressbarCheckpoint2, collectEventProgressbarCheckpoint1Box,
          collectEventProgressbarCheckpoint1Currency, collectEventRainbow,
          collectEventProgressbarBg, collectEventProgressbarFront, collectEventImageFlyTarget,
          collectEventRainbowAnchor, collectEventCheckpointLabel4, collectEventCheckpointLabel3,
          collectEventCheckpointLabel2, collectEventCheckpointLabel1,
          collectEventProgressbarCheckpoint3Center, collectEventProgressbarCheckpoint2Center,
          collectEventProgressbarCheckpoint1Center);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives the
    // full resource name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to tell it apart
    // from other failures have to catch that type specifically.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
