/*
 * View binding for NextOfferResourceIds.next_offer_puzzle_card: inflate builds the tree, and bind
 * resolves five child views by ID into final fields beside the FrameLayout root. If a child is
 * missing, bind throws NullPointerException naming that ID, so a returned binding has no null
 * fields.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NextOfferPuzzleCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final ImageView lockTapeLeft;

  @NonNull
  public final ImageView lockTapeRight;

  @NonNull
  public final ConstraintLayout belviBexFront;

  @NonNull
  public final RoundedImageView belviBexIcon;

  @NonNull
  public final RoundedImageView puzzleFrame;

  private NextOfferPuzzleCardBinding(@NonNull FrameLayout rootFrame,
      @NonNull ImageView lockTapeLeft, @NonNull ImageView lockTapeRight,
      @NonNull ConstraintLayout belviBexFront, @NonNull RoundedImageView belviBexIcon,
      @NonNull RoundedImageView puzzleFrame) {
    this.rootFrame = rootFrame;
    this.lockTapeLeft = lockTapeLeft;
    this.lockTapeRight = lockTapeRight;
    this.belviBexFront = belviBexFront;
    this.belviBexIcon = belviBexIcon;
    this.puzzleFrame = puzzleFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static NextOfferPuzzleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true a
    // null parent fails at addView, and bind runs after the view is attached.
    View root = inflater.inflate(NextOfferResourceIds.next_offer_puzzle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextOfferPuzzleCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves it naming the missing view for the message
    // below.
    missingId: {
      id = NextOfferViewIds.lock_tape_left;
      ImageView lockTapeLeft = ViewBindings.findChildViewById(rootView, id);
      if (lockTapeLeft == null) {
        break missingId;
      }

      id = NextOfferViewIds.lock_tape_right;
      ImageView lockTapeRight = ViewBindings.findChildViewById(rootView, id);
      if (lockTapeRight == null) {
        break missingId;
      }

      // Field names differ from the IDs here: next_puzzle_front and next_puzzle_icon fill
      // belviBexFront and belviBexIcon.
      id = NextOfferViewIds.next_puzzle_front;
      ConstraintLayout belviBexFront = ViewBindings.findChildViewById(rootView, id);
      if (belviBexFront == null) {
        break missingId;
      }

      id = NextOfferViewIds.next_puzzle_icon;
      RoundedImageView belviBexIcon = ViewBindings.findChildViewById(rootView, id);
      if (belviBexIcon == null) {
        break missingId;
      }

      id = NextOfferViewIds.puzzle_frame;
      RoundedImageView puzzleFrame = ViewBindings.findChildViewById(rootView, id);
      if (puzzleFrame == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new NextOfferPuzzleCardBinding((FrameLayout) rootView, lockTapeLeft, lockTapeRight,
          belviBexFront, belviBexIcon, puzzleFrame);
    }
    // getResourceName converts the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
