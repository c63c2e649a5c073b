/*
 * Binds the anti-addiction info form layout to typed fields: name, ID and phone inputs, their
 * labels, a title, a submit button and four guidelines. The inflate variants load
 * R.layout.fragment_anti_addiction_info_filling and pass the root to bind. bind looks up all
 * twelve child views in a fixed order and throws before building anything if one is absent.
 * Because of that check every public field is non-null, and callers can read typed text from the
 * three EditText fields once the binding exists.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentAntiAddictionInfoFillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline contentBottomGL;

  @NonNull
  public final Guideline contentLeftGL;

  @NonNull
  public final Guideline contentRightGL;

  @NonNull
  public final Guideline contentTopGL;

  @NonNull
  public final EditText idInput;

  @NonNull
  public final TextView idTxt;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneTxt;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView title;

  /**
   * Takes the views in the same order bind finds them; only bind calls it.
   */
  private FragmentAntiAddictionInfoFillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentBottomGL, @NonNull Guideline contentLeftGL,
      @NonNull Guideline contentRightGL, @NonNull Guideline contentTopGL,
      @NonNull EditText idInput, @NonNull TextView idTxt, @NonNull EditText nameInput,
      @NonNull TextView nameTxt, @NonNull EditText phoneInput, @NonNull TextView phoneTxt,
      @NonNull Button submitBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentBottomGL = contentBottomGL;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
    this.contentTopGL = contentTopGL;
    this.idInput = idInput;
    this.idTxt = idTxt;
    this.nameInput = nameInput;
    this.nameTxt = nameTxt;
    this.phoneInput = phoneInput;
    this.phoneTxt = phoneTxt;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiAddictionInfoFillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiAddictionInfoFillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. With true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_anti_addiction_info_filling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiAddictionInfoFillingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Guidelines are checked first, then each input before its label, and the title last. The
    // first null stops the block with id naming that view, so later views are never looked up.
    missingId: {
      id = R.id.contentBottomGL;
      Guideline contentBottomGL = rootView.findViewById(id);
      if (contentBottomGL == null) {
        break missingId;
      }

      id = R.id.contentLeftGL;
      Guideline contentLeftGL = rootView.findViewById(id);
      if (contentLeftGL == null) {
        break missingId;
      }

      id = R.id.contentRightGL;
      Guideline contentRightGL = rootView.findViewById(id);
      if (contentRightGL == null) {
        break missingId;
      }

      id = R.id.contentTopGL;
      Guideline contentTopGL = rootView.findViewById(id);
      if (contentTopGL == null) {
        break missingId;
      }

      id = R.id.idInput;
      EditText idInput = rootView.findViewById(id);
      if (idInput == null) {
        break missingId;
      }

      id = R.id.idTxt;
      TextView idTxt = rootView.findViewById(id);
      if (idTxt == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneTxt;
      TextView phoneTxt = rootView.findViewById(id);
      if (phoneTxt == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // This id is read from butterknife's R class rather than the app's R. The lookup finds the
      // title view only if that constant equals the id the layout assigns to it.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here, even after all twelve views were found.
      return new FragmentAntiAddictionInfoFillingBinding((ConstraintLayout) rootView,
          contentBottomGL, contentLeftGL, contentRightGL, contentTopGL, idInput, idTxt, nameInput,
          nameTxt, phoneInput, phoneTxt, submitBtn, title);
    }
    // getResourceName gives the full name of the failed id, so the NullPointerException message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
