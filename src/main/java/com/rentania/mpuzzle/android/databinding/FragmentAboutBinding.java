/*
 * Binds the About screen's layout to typed view fields so callers reach its texts, buttons and
 * layouts without repeated lookups. Either inflate variant loads R.layout.fragment_about and hands
 * the root to bind, which looks up all eight child views by id before building the binding. bind
 * can also be called directly on a view inflated elsewhere. Since a binding exists only once every
 * view is found, its public fields are never null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView createdByTxt;

  @NonNull
  public final Button facebookCommunityBtn;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final TextView privacyPolicyTxt;

  @NonNull
  public final Button supportBtn;

  @NonNull
  public final TextView termsOfUseTxt;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view first.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView createdByTxt,
      @NonNull Button facebookCommunityBtn, @NonNull LinearLayout privacyPolicyLayout,
      @NonNull TextView privacyPolicyTxt, @NonNull Button supportBtn,
      @NonNull TextView termsOfUseTxt) {
    this.rootView = rootView;
    this.appName = appName;
    this.buttonsLayout = buttonsLayout;
    this.createdByTxt = createdByTxt;
    this.facebookCommunityBtn = facebookCommunityBtn;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.supportBtn = supportBtn;
    this.termsOfUseTxt = termsOfUseTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view gets no parent layout params and stays detached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, then adds the view by hand; parent
    // still supplies layout params when given. With attachToParent true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup sets id before its null check, so after a break id holds exactly the id that
    // failed. For example, if app_name is found but buttons_layout is not, id ends as
    // R.id.buttons_layout. The check order decides which id is reported when several are missing.
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.created_by_txt;
      TextView createdByTxt = rootView.findViewById(id);
      if (createdByTxt == null) {
        break missingId;
      }

      id = R.id.facebook_community_btn;
      Button facebookCommunityBtn = rootView.findViewById(id);
      if (facebookCommunityBtn == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      LinearLayout privacyPolicyLayout = rootView.findViewById(id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_txt;
      TextView privacyPolicyTxt = rootView.findViewById(id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.support_btn;
      Button supportBtn = rootView.findViewById(id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.terms_of_use_txt;
      TextView termsOfUseTxt = rootView.findViewById(id);
      if (termsOfUseTxt == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAboutBinding((ConstraintLayout) rootView, appName, buttonsLayout,
          createdByTxt, facebookCommunityBtn, privacyPolicyLayout, privacyPolicyTxt, supportBtn,
          termsOfUseTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
