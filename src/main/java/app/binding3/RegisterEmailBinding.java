/*
 * Binds the fragment_register_email layout to its root ConstraintLayout and nine required child
 * views: an edit field, a check box, a button, four texts and two barriers. inflate creates the
 * tree and hands it to bind. bind looks up each id in turn and constructs the binding only when
 * every lookup succeeds; otherwise it throws with the resource name of the first missing id.
 * Because the constructor is private, every instance has passed those checks and all fields are
 * non-null.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdResources;
import res.LayoutResources;

public final class RegisterEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Barriers only position other views, but bind treats them like any other view, so removing
   * either barrier from the layout makes bind throw.
   */
  @NonNull
  public final Barrier edittextBottomBarrier;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button registerEmailBtnOk;

  @NonNull
  public final EditText registerEmailEdittext;

  @NonNull
  public final TextView registerEmailEnterNewEmail;

  @NonNull
  public final AppCompatCheckBox registerEmailPrivacyPolicy;

  @NonNull
  public final TextView registerEmailSubtitle;

  @NonNull
  public final Barrier registerSubtitleBarrier;

  @NonNull
  public final TextView registerTitle;

  /**
   * Parameters follow the lookup order in bind. Four are TextView and two are Barrier, so swapping
   * two of the same type still compiles and binds the wrong view to a field.
   */
  private RegisterEmailBinding(@NonNull ConstraintLayout rootLayoutParam,
      @NonNull Barrier edittextBottomBarrierParam, @NonNull TextView errorTextParam,
      @NonNull Button registerEmailBtnOkParam, @NonNull EditText registerEmailEdittextParam,
      @NonNull TextView registerEmailEnterNewEmailParam,
      @NonNull AppCompatCheckBox registerEmailPrivacyPolicyParam,
      @NonNull TextView registerEmailSubtitleParam,
      @NonNull Barrier registerSubtitleBarrierParam, @NonNull TextView registerTitleParam) {
    this.rootLayout = rootLayoutParam;
    this.edittextBottomBarrier = edittextBottomBarrierParam;
    this.errorText = errorTextParam;
    this.registerEmailBtnOk = registerEmailBtnOkParam;
    this.registerEmailEdittext = registerEmailEdittextParam;
    this.registerEmailEnterNewEmail = registerEmailEnterNewEmailParam;
    this.registerEmailPrivacyPolicy = registerEmailPrivacyPolicyParam;
    this.registerEmailSubtitle = registerEmailSubtitleParam;
    this.registerSubtitleBarrier = registerSubtitleBarrierParam;
    this.registerTitle = registerTitleParam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and addView below attaches the root.
    View root = inflater.inflate(LayoutResources.fragment_register_email, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of id, and only the first missing view is reported. For
   * example, with error_text and register_title both absent, the message names error_text.
   */
  @NonNull
  public static RegisterEmailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdResources.edittext_bottom_barrier;
      Barrier edittextBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (edittextBottomBarrier == null) {
        break missingId;
      }

      id = IdResources.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = IdResources.register_email_btn_ok;
      Button registerEmailBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailBtnOk == null) {
        break missingId;
      }

      id = IdResources.register_email_edittext;
      // The generic result is cast to EditText, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      EditText registerEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailEdittext == null) {
        break missingId;
      }

      id = IdResources.register_email_enter_new_email;
      TextView registerEmailEnterNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailEnterNewEmail == null) {
        break missingId;
      }

      id = IdResources.register_email_privacy_policy;
      AppCompatCheckBox registerEmailPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailPrivacyPolicy == null) {
        break missingId;
      }

      id = IdResources.register_email_subtitle;
      TextView registerEmailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailSubtitle == null) {
        break missingId;
      }

      id = IdResources.register_subtitle_barrier;
      Barrier registerSubtitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (registerSubtitleBarrier == null) {
        break missingId;
      }

      id = IdResources.register_title;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new RegisterEmailBinding((ConstraintLayout) rootView, edittextBottomBarrier, errorText,
          registerEmailBtnOk, registerEmailEdittext, registerEmailEnterNewEmail,
          registerEmailPrivacyPolicy, registerEmailSubtitle, registerSubtitleBarrier,
          registerTitle);
    }
    // Using the full resource name rather than the number lets the message be traced straight back
    // to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
