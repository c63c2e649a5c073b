/*
 * Holds typed references to the views of the fragment_email_sent layout: a ConstraintLayout root,
 * four TextViews and an OK Button. inflate() builds the view tree and hands it to bind(), which
 * looks up every child by id before calling the private constructor. As a result, each public
 * field is non-null once an instance exists.
 */
package com.jaldavo.sdk.internal;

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

public final class FragmentEmailSentBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView emailSentAddress;

   @NonNull
   public final Button okButton;

   @NonNull
   public final TextView emailSentCheck;

   @NonNull
   public final TextView emailSentSubtitle;

   @NonNull
   public final TextView emailSentTitle;

   private FragmentEmailSentBinding(@NonNull ConstraintLayout rootView1, @NonNull TextView emailSentAddress1,
         @NonNull Button okButton1, @NonNull TextView emailSentCheck1, @NonNull TextView emailSentSubtitle1,
         @NonNull TextView emailSentTitle1) {
      this.rootView = rootView1;
      this.emailSentAddress = emailSentAddress1;
      this.okButton = okButton1;
      this.emailSentCheck = emailSentCheck1;
      this.emailSentSubtitle = emailSentSubtitle1;
      this.emailSentTitle = emailSentTitle1;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentEmailSentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Always inflates with attachToParent false and adds the root itself afterwards; when
      // attachToParent is true, a null parent throws NullPointerException at addView.
      View root = inflater.inflate(LayoutIds.fragment_email_sent, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static FragmentEmailSentBinding bind(@NonNull View rootView1) {
      // id always holds the most recent lookup, so a failed lookup leaves the missing view's id
      // here; for example, a missing email_sent_check stops the chain with id equal to
      // ViewIds.email_sent_check.
      int id;
      id = ViewIds.email_sent_address;
      TextView emailSentAddress1 = (TextView) ViewBindings.findChildViewById(rootView1, id);
      if (emailSentAddress1 != null) {
        id = ViewIds.email_sent_btn_ok;
        Button okButton1 = (Button) ViewBindings.findChildViewById(rootView1, id);
        if (okButton1 != null) {
          id = ViewIds.email_sent_check;
          TextView emailSentCheck1 = (TextView) ViewBindings.findChildViewById(rootView1, id);
          if (emailSentCheck1 != null) {
            id = ViewIds.email_sent_subtitle;
            TextView emailSentSubtitle1 = (TextView) ViewBindings.findChildViewById(rootView1, id);
            if (emailSentSubtitle1 != null) {
              id = ViewIds.email_sent_title;
              TextView emailSentTitle1 = (TextView) ViewBindings.findChildViewById(rootView1, id);
              if (emailSentTitle1 != null) {
                // Casting the root throws ClassCastException if bind() is given a view that is not
                // a ConstraintLayout.
                return new FragmentEmailSentBinding((ConstraintLayout) rootView1, emailSentAddress1, okButton1,
                    emailSentCheck1, emailSentSubtitle1, emailSentTitle1);
              }
            }
          }
        }
      }
      // Reached only after one lookup returned null; getResourceName turns the remembered numeric
      // id into a readable resource name for the message.
      String missingId = rootView1.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
