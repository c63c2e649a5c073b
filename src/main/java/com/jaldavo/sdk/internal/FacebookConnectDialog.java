/*
 * Dialog asking the user to connect a social login, with an OK and a Later button. createArguments
 * supplies the title and button texts, onCreate injects the login source and analytics fields, and
 * the OK handler uses both before closing the dialog.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import com.rentania.utils.AppContext;
import com.rentania.mpuzzle.android.social.helpers.SocialSource;

public class FacebookConnectDialog extends BaseDialog {

  public SocialNetwork loginSource;
  public AnalyticsManager analytics;

  public static Bundle createArguments() {
    return new DialogBundleBuilder()
        .withCancelButton()
        .setTitle(AppContext.getInstance().getString(StringRes.feed_login_popup_title))
        .setOkText(AppContext.getInstance().getString(StringRes.connect))
        .setCancelText(AppContext.getInstance().getString(StringRes.popup_rate_it_btn_later))
        .build();
  }

  @Override
  protected void setupContent() {
    //nothing to do
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((ModuleFactory12) requireContext()
        .getApplicationContext()).getNetworkConfig().inject(this);
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    okButton.setOnClickListener(this::onFacebookClicked);
    cancelButton.setOnClickListener(this::onLaterClicked);
  }

  private void onFacebookClicked(View v) {
    MusicPlayerManager.getInstance().playOpenButtonSound();

    analytics.trackLoginButtonPressed("Social", "Facebook");

    loginSource.requestProfile(SocialSource.SOCIAL);
    dismiss();
  }

  /**
   * Later only closes the dialog, with no sound or tracking.
   */
  private void onLaterClicked(View v) {
    dismiss();
  }
}
