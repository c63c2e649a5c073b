/*
 * Connects AboutFragment to its layout. The constructor looks up required views by id, stores the
 * text view and button in the fragment's fields, and attaches debouncing listeners that forward
 * email and Facebook taps to the fragment's handlers. unbind clears those fields and listeners;
 * the email and Facebook views are kept here only so their listeners can be removed.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View aboutEmailView;
  private View aboutFacebookView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or has the
    // wrong type.
    target.createdBy = Utils.findRequiredViewAsType(source, R.id.created_by, "field 'createdBy'", TextView.class);
    target.qaButton = Utils.findRequiredViewAsType(source, R.id.qa_button, "field 'qaButton'", Button.class);
    aboutEmailView = Utils.findRequiredView(source, R.id.about_email, "method 'onEmailClick'");
    aboutEmailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    aboutFacebookView = Utils.findRequiredView(source, R.id.about_facebook, "method 'onFacebookClick'");
    aboutFacebookView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createdBy = null;
    target.qaButton = null;

    aboutEmailView.setOnClickListener(null);
    aboutEmailView = null;
    aboutFacebookView.setOnClickListener(null);
    aboutFacebookView = null;
  }
}
