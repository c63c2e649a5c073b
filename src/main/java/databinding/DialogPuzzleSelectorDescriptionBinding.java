/*
 * Binds the puzzle selector description dialog layout to typed fields. inflate builds the views,
 * and bind looks up each required child by id and hands them all to the private constructor.
 * Lookups run in a fixed order, and the first one that finds nothing stops binding and throws,
 * naming the missing id. The root must be a ConstraintLayout, which is also exposed as container.
 */
package databinding;

import resources.Ids;
import resources.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView;

public final class DialogPuzzleSelectorDescriptionBinding implements ViewBinding {
  /**
   * Top view of the layout, the same object that is stored in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedHandClickView animatedHandClickView;

  @NonNull
  public final AnimatedHandClickView animatedHandClickViewDescription;

  /**
   * Filled from the root itself, not by a child lookup, so getRoot and container return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView bottomDivider;

  @NonNull
  public final ImageView closeDescription;

  @NonNull
  public final TextView descrBody;

  @NonNull
  public final TextView descrTitle;

  @NonNull
  public final ImageView descrTop;

  @NonNull
  public final FrameLayout description;

  @NonNull
  public final TextView descriptionLockedMessage;

  @NonNull
  public final TextView descriptionLockedTitle;

  @NonNull
  public final ScrollView descriptionScroll;

  @NonNull
  public final Button descriptionSolveButton;

  @NonNull
  public final ImageView descriptionSolveButtonDecorLeft;

  @NonNull
  public final ImageView descriptionSolveButtonDecorRight;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final LinearLayout notSolved;

  @NonNull
  public final Button solveButton;

  @NonNull
  public final LinearLayout solveButtonHolder;

  @NonNull
  public final ImageView uncompletedWoodFrame;

  /**
   * Reached only from bind after every lookup has found its view, so each field is non-null.
   */
  private DialogPuzzleSelectorDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedHandClickView animatedHandClickView,
      @NonNull AnimatedHandClickView animatedHandClickViewDescription,
      @NonNull ConstraintLayout container, @NonNull ImageView bottomDivider,
      @NonNull ImageView closeDescription, @NonNull TextView descrBody, @NonNull TextView descrTitle,
      @NonNull ImageView descrTop, @NonNull FrameLayout description,
      @NonNull TextView descriptionLockedMessage, @NonNull TextView descriptionLockedTitle,
      @NonNull ScrollView descriptionScroll, @NonNull Button descriptionSolveButton,
      @NonNull ImageView descriptionSolveButtonDecorLeft,
      @NonNull ImageView descriptionSolveButtonDecorRight, @NonNull FrameLayout header,
      @NonNull ImageView image, @NonNull ImageView imageBg, @NonNull RelativeLayout imageContainer,
      @NonNull LinearLayout notSolved, @NonNull Button solveButton,
      @NonNull LinearLayout solveButtonHolder, @NonNull ImageView uncompletedWoodFrame) {
    this.rootView = rootView;
    this.animatedHandClickView = animatedHandClickView;
    this.animatedHandClickViewDescription = animatedHandClickViewDescription;
    this.container = container;
    this.bottomDivider = bottomDivider;
    this.closeDescription = closeDescription;
    this.descrBody = descrBody;
    this.descrTitle = descrTitle;
    this.descrTop = descrTop;
    this.description = description;
    this.descriptionLockedMessage = descriptionLockedMessage;
    this.descriptionLockedTitle = descriptionLockedTitle;
    this.descriptionScroll = descriptionScroll;
    this.descriptionSolveButton = descriptionSolveButton;
    this.descriptionSolveButtonDecorLeft = descriptionSolveButtonDecorLeft;
    this.descriptionSolveButtonDecorRight = descriptionSolveButtonDecorRight;
    this.header = header;
    this.image = image;
    this.imageBg = imageBg;
    this.imageContainer = imageContainer;
    this.notSolved = notSolved;
    this.solveButton = solveButton;
    this.solveButtonHolder = solveButtonHolder;
    this.uncompletedWoodFrame = uncompletedWoodFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container and nothing is attached.
   */
  @NonNull
  public static DialogPuzzleSelectorDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPuzzleSelectorDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false. When attachToParent is true the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(Layouts.dialog_puzzleselector_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view throws with the root already placed in the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. It does not inflate anything itself.
   */
  @NonNull
  public static DialogPuzzleSelectorDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the id just tried.
    // The return inside is reached only when all lookups succeed, and the code after the block
    // runs only on failure.
    missingId: {
      id = Ids.animatedHandClickView;
      // ViewBindings.findChildViewById searches the root's descendants, skipping the root, and
      // returns null when no view has the id.
      AnimatedHandClickView animatedHandClickView = ViewBindings.findChildViewById(rootView, id);
      if (animatedHandClickView == null) {
        break missingId;
      }

      id = Ids.animatedHandClickViewDescription;
      AnimatedHandClickView animatedHandClickViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (animatedHandClickViewDescription == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so a root that is not a ConstraintLayout fails this
      // cast with ClassCastException instead of reporting a missing id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = Ids.bottom_divider;
      ImageView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // This id comes from AppResourceIds while the other lookups use Ids. Both sets must match
      // the ids in the inflated layout.
      id = AppResourceIds.close_description;
      ImageView closeDescription = ViewBindings.findChildViewById(rootView, id);
      if (closeDescription == null) {
        break missingId;
      }

      id = Ids.descr_body;
      TextView descrBody = ViewBindings.findChildViewById(rootView, id);
      if (descrBody == null) {
        break missingId;
      }

      id = Ids.descr_title;
      TextView descrTitle = ViewBindings.findChildViewById(rootView, id);
      if (descrTitle == null) {
        break missingId;
      }

      id = Ids.descr_top;
      ImageView descrTop = ViewBindings.findChildViewById(rootView, id);
      if (descrTop == null) {
        break missingId;
      }

      id = Ids.description;
      FrameLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The locked title and message are required alongside the normal description text, so a
      // layout without either one makes bind throw.
      id = Ids.description_locked_message;
      TextView descriptionLockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLockedMessage == null) {
        break missingId;
      }

      id = Ids.description_locked_title;
      TextView descriptionLockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLockedTitle == null) {
        break missingId;
      }

      id = Ids.description_scroll;
      ScrollView descriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScroll == null) {
        break missingId;
      }

      // This button and solveButton further down are both required. Lookup order only decides
      // which missing id is reported, e.g. a layout lacking both reports this one.
      id = Ids.description_solve_button;
      Button descriptionSolveButton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSolveButton == null) {
        break missingId;
      }

      id = Ids.description_solve_button_decor_left;
      ImageView descriptionSolveButtonDecorLeft = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSolveButtonDecorLeft == null) {
        break missingId;
      }

      id = Ids.description_solve_button_decor_right;
      ImageView descriptionSolveButtonDecorRight = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSolveButtonDecorRight == null) {
        break missingId;
      }

      id = Ids.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = Ids.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Ids.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = Ids.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = Ids.not_solved;
      LinearLayout notSolved = ViewBindings.findChildViewById(rootView, id);
      if (notSolved == null) {
        break missingId;
      }

      // Looked up separately from descriptionSolveButton, so the layout must hold two distinct
      // buttons with these ids.
      id = Ids.solve_button;
      Button solveButton = ViewBindings.findChildViewById(rootView, id);
      if (solveButton == null) {
        break missingId;
      }

      id = Ids.solve_button_holder;
      LinearLayout solveButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (solveButtonHolder == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every required child exists.
      id = Ids.uncompleted_wood_frame;
      ImageView uncompletedWoodFrame = ViewBindings.findChildViewById(rootView, id);
      if (uncompletedWoodFrame == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same object as container.
      return new DialogPuzzleSelectorDescriptionBinding((ConstraintLayout) rootView,
          animatedHandClickView, animatedHandClickViewDescription, container, bottomDivider,
          closeDescription, descrBody, descrTitle, descrTop, description, descriptionLockedMessage,
          descriptionLockedTitle, descriptionScroll, descriptionSolveButton,
          descriptionSolveButtonDecorLeft, descriptionSolveButtonDecorRight, header, image, imageBg,
          imageContainer, notSolved, solveButton, solveButtonHolder, uncompletedWoodFrame);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // the resources do not know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
