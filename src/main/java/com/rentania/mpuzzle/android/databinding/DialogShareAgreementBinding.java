/*
 * Binds the share-agreement dialog layout to typed fields: the agreement text, the container
 * holding the buttons, and the cancel and continue buttons. inflate creates the tree and delegates
 * to bind, which looks up the four children by id in order and throws on the first one missing.
 * The root must be a LinearLayout, and each field is fixed once construction finishes.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogShareAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button continueBtn;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogShareAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementContent, @NonNull LinearLayout buttonsContainer,
      @NonNull Button cancelBtn, @NonNull Button continueBtn) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.buttonsContainer = buttonsContainer;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent sets the root's layout params without adding the
    // view. The addView below attaches it instead, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.agreement_content;
      TextView agreementContent = rootView.findViewById(id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // This is the last check. If only continue_btn is absent, id still holds R.id.continue_btn
      // when the block exits, and that name is reported.
      id = R.id.continue_btn;
      Button continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new DialogShareAgreementBinding((LinearLayout) rootView, agreementContent,
          buttonsContainer, cancelBtn, continueBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
