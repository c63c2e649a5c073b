/*
 * Binds the anti-addiction registration layout to typed fields: a title and a description placed
 * between four guidelines. inflate loads R.layout.fragment_anti_addiction_registration and passes
 * the root to bind. bind finds all six child views or throws, so a returned binding has no null
 * field, and getRoot returns the ConstraintLayout root for the caller to show.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentAntiAddictionRegistrationBinding implements ViewBinding {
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
  public final TextView description;

  @NonNull
  public final TextView title;

  private FragmentAntiAddictionRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentBottomGL, @NonNull Guideline contentLeftGL,
      @NonNull Guideline contentRightGL, @NonNull Guideline contentTopGL,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentBottomGL = contentBottomGL;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
    this.contentTopGL = contentTopGL;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiAddictionRegistrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiAddictionRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_anti_addiction_registration, parent, false);
    // Attaching happens here rather than in the inflater. A true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiAddictionRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Guidelines are looked up before the text views. If contentTopGL is missing, for example, the
    // block breaks with id set to R.id.contentTopGL, and description and title are never searched.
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

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The title id comes from butterknife's R class, not the app's R like the other five ids.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentAntiAddictionRegistrationBinding((ConstraintLayout) rootView,
          contentBottomGL, contentLeftGL, contentRightGL, contentTopGL, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
