/*
 * Wraps the fragment_email_sent view tree in an object holding its root ConstraintLayout and five
 * required child views, so callers use fields instead of repeated lookups. Both inflate overloads
 * build the tree and pass it to bind. bind looks up each id and calls the private constructor only
 * when all five are found; otherwise it throws, naming the first missing id. An instance therefore
 * never holds a null view field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdResources;
import res.LayoutResources;

public final class EmailSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emailSentAddress;

  @NonNull
  public final Button emailSentBtnOk;

  @NonNull
  public final TextView emailSentCheck;

  @NonNull
  public final TextView emailSentSubtitle;

  @NonNull
  public final TextView emailSentTitle;

  private EmailSentBinding(@NonNull ConstraintLayout rootLayoutParam,
      @NonNull TextView emailSentAddressParam, @NonNull Button emailSentBtnOkParam,
      @NonNull TextView emailSentCheckParam, @NonNull TextView emailSentSubtitleParam,
      @NonNull TextView emailSentTitleParam) {
    this.rootLayout = rootLayoutParam;
    this.emailSentAddress = emailSentAddressParam;
    this.emailSentBtnOk = emailSentBtnOkParam;
    this.emailSentCheck = emailSentCheckParam;
    this.emailSentSubtitle = emailSentSubtitleParam;
    this.emailSentTitle = emailSentTitleParam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmailSentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are generated and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value makes inflate return the parent, not the
    // layout's own root that bind needs. The parent only supplies layout params, and addView below
    // does the attaching.
    View root = inflater.inflate(LayoutResources.fragment_email_sent, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailSentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdResources.email_sent_address;
      // The generic result is cast to the declared local type, so a view with this id but another
      // class throws ClassCastException instead of reaching the null check.
      TextView emailSentAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailSentAddress == null) {
        break missingId;
      }

      id = IdResources.email_sent_btn_ok;
      Button emailSentBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (emailSentBtnOk == null) {
        break missingId;
      }

      id = IdResources.email_sent_check;
      TextView emailSentCheck = ViewBindings.findChildViewById(rootView, id);
      if (emailSentCheck == null) {
        break missingId;
      }

      id = IdResources.email_sent_subtitle;
      TextView emailSentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emailSentSubtitle == null) {
        break missingId;
      }

      id = IdResources.email_sent_title;
      TextView emailSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailSentTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a ConstraintLayout.
      return new EmailSentBinding((ConstraintLayout) rootView, emailSentAddress, emailSentBtnOk,
          emailSentCheck, emailSentSubtitle, emailSentTitle);
    }
    // The full resource name, not the number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
