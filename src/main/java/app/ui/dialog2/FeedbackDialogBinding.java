/*
 * Holds typed references to the feedback dialog's views so callers need no findViewById calls.
 * Instances come only from bind: either directly on an existing view, or through inflate, which
 * builds Layout2.fragment_dialog_feedback and then calls bind. bind looks up twelve child views in
 * a fixed order and stops at the first missing one, so a returned binding has every field set. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.dialog2;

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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tordalin.Id;
import app.tordalin.Layout2;

public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that bind is the only way to construct; it does no checks of its own and relies on
   * bind having found every view.
   */
  private FeedbackDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier buttonsBarrier,
      @NonNull Button cancelButton, @NonNull ImageView closeButton,
      @NonNull TextView descriptionText, @NonNull EditText feedbackEdit,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull FrameLayout loadingLayout, @NonNull Button sendButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.feedbackEdit = feedbackEdit;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.loadingLayout = loadingLayout;
    this.sendButton = sendButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, typed as ConstraintLayout; after inflate it is the freshly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Each step stores the id before the lookup, so a break reports exactly that view; with
    // cancel_btn and send_btn both absent, the message names cancel_btn because it is checked
    // first.
    missingId: {
      id = Id.buttons_barrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = Id.cancel_btn;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = Id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Id.description_txt;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = Id.feedback_edt;
      EditText feedbackEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdit == null) {
        break missingId;
      }

      id = Id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = Id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = Id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = Id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = Id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = Id.send_btn;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = Id.title_txt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FeedbackDialogBinding((ConstraintLayout) rootView, buttonsBarrier, cancelButton,
          closeButton, descriptionText, feedbackEdit, guidelineBottom, guidelineLeft, guidelineRight,
          guidelineTop, loadingLayout, sendButton, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // always false here so the inflated root, not the parent, comes back and can be bound.
    View root = inflater.inflate(Layout2.fragment_dialog_feedback, parent, false);
    // Attaching happens by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
