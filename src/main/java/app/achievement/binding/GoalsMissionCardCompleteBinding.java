/*
 * Gives typed access to the views of the complete mission card layout, which holds a claim button,
 * its shimmer frame and a plain ProgressBar. The inflate overloads create the layout and pass its
 * root to bind. Bind checks eleven children in order and throws for the first absent one, so every
 * field of a returned binding is non-null. Some fields are renamed from their ids: claim_btn
 * becomes claimButton, pb becomes progressBar, and the _gl guidelines become leftGuideline and
 * rightGuideline.
 */
package app.achievement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.goals.res.Id;
import app.goals.res.Layout2;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class GoalsMissionCardCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final MovingBitmapShimmerFrame claimShimmer;

  @NonNull
  public final ImageView completeCheck;

  @NonNull
  public final TextView completeTitle;

  @NonNull
  public final TextView keyValue;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Only bind calls this private constructor, after confirming each view exists; it stores the
   * references without further checks.
   */
  private GoalsMissionCardCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull Button claimButton, @NonNull MovingBitmapShimmerFrame claimShimmer,
      @NonNull ImageView completeCheck, @NonNull TextView completeTitle,
      @NonNull TextView keyValue, @NonNull Guideline leftGuideline,
      @NonNull ProgressBar progressBar, @NonNull TextView rewardTitle,
      @NonNull TextView rewardValue, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.bg = bg;
    this.claimButton = claimButton;
    this.claimShimmer = claimShimmer;
    this.completeCheck = completeCheck;
    this.completeTitle = completeTitle;
    this.keyValue = keyValue;
    this.leftGuideline = leftGuideline;
    this.progressBar = progressBar;
    this.rewardTitle = rewardTitle;
    this.rewardValue = rewardValue;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalsMissionCardCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalsMissionCardCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the card root itself; attaching to the
    // parent is done on the next lines, and only when asked.
    View root = inflater.inflate(Layout2.goals_missions_mission_card_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsMissionCardCompleteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early as soon as a required view is absent, and because id is set
    // before each lookup, it names that view. With no pb child, id ends as Id.pb after bg through
    // left_gl were found.
    missingId: {
      id = Id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = Id.claim_btn;
      Button claimBtn = ViewBindings.findChildViewById(rootView, id);
      if (claimBtn == null) {
        break missingId;
      }

      id = Id.claim_shimmer;
      MovingBitmapShimmerFrame claimShimmer = ViewBindings.findChildViewById(rootView, id);
      if (claimShimmer == null) {
        break missingId;
      }

      id = Id.complete_check;
      ImageView completeCheck = ViewBindings.findChildViewById(rootView, id);
      if (completeCheck == null) {
        break missingId;
      }

      id = Id.complete_title;
      TextView completeTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeTitle == null) {
        break missingId;
      }

      id = Id.key_value;
      TextView keyValue = ViewBindings.findChildViewById(rootView, id);
      if (keyValue == null) {
        break missingId;
      }

      id = Id.left_gl;
      Guideline leftGl = ViewBindings.findChildViewById(rootView, id);
      if (leftGl == null) {
        break missingId;
      }

      id = Id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = Id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = Id.reward_value;
      TextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      id = Id.right_gl;
      Guideline rightGl = ViewBindings.findChildViewById(rootView, id);
      if (rightGl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all eleven children were found.
      return new GoalsMissionCardCompleteBinding((ConstraintLayout) rootView, bg, claimBtn,
          claimShimmer, completeCheck, completeTitle, keyValue, leftGl, pb, rewardTitle,
          rewardValue, rightGl);
    }
    // Runs only when the block was broken out of. getResourceName maps the recorded id to its full
    // resource name, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The result is therefore either a complete binding or an exception, never a partly filled
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
