/*
 * Gives typed access to the views of the bubble_focus layout. Both inflate overloads build the
 * tree from that layout and pass its root to bind. bind looks up five descendants by id, casts the
 * root to ConstraintLayout and hands them all to the private constructor. The resulting final
 * fields never change after construction.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class BubbleFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView focusMessage;

  @NonNull
  public final Button focusMessageOkBtn;

  @NonNull
  public final ImageView leftMonogram;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final ImageView rightMonogram;

  /**
   * leftMonogram and rightMonogram are both ImageViews, so swapping them in a call still compiles
   * and would mirror the two; bind passes them in declaration order.
   */
  private BubbleFocusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView focusMessage,
      @NonNull Button focusMessageOkBtn, @NonNull ImageView leftMonogram,
      @NonNull ConstraintLayout messageLayout, @NonNull ImageView rightMonogram) {
    this.rootView = rootView;
    this.focusMessage = focusMessage;
    this.focusMessageOkBtn = focusMessageOkBtn;
    this.leftMonogram = leftMonogram;
    this.messageLayout = messageLayout;
    this.rightMonogram = rightMonogram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment happens below, so the view given
    // to bind is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.bubble_focus, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleFocusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.focus_message;
      TextView focusMessage = rootView.findViewById(id);
      if (focusMessage == null) {
        break missingId;
      }

      id = R.id.focus_message_ok_btn;
      Button focusMessageOkBtn = rootView.findViewById(id);
      if (focusMessageOkBtn == null) {
        break missingId;
      }

      id = R.id.left_monogram;
      ImageView leftMonogram = rootView.findViewById(id);
      if (leftMonogram == null) {
        break missingId;
      }

      id = R.id.message_layout;
      // This lookup is separate from the root, which comes from the cast below rather than from an
      // id, so messageLayout is whatever view in the tree carries message_layout.
      ConstraintLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.right_monogram;
      ImageView rightMonogram = rootView.findViewById(id);
      if (rightMonogram == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // the missing-view exception.
      return new BubbleFocusBinding((ConstraintLayout) rootView, focusMessage, focusMessageOkBtn,
          leftMonogram, messageLayout, rightMonogram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
