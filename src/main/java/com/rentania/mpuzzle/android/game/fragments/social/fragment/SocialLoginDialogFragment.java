/*
 * Confirmation popup that asks the player to connect a social account. createBundle supplies the
 * popup text and button labels, onCreate fills the analytics and social fields from the
 * application's legacy component, and onViewCreated binds the two buttons. The yes path records
 * the press, starts the login and closes the dialog; the no path only closes it.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.dialog.confirm.ConfirmPopupFragment;
import app.dialog.confirm.PopupBuilder;
import app.di4.FeatureComponentFactory;
import audio.MusicManager;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.social.helpers.SocialSource;
import com.rentania.utils.AppContext;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import org.jetbrains.annotations.NotNull;

public class SocialLoginDialogFragment extends ConfirmPopupFragment {

    /**
     * Both fields are set by injection in onCreate and stay null until then, so the click handlers
     * rely on onCreate having run first.
     */
    public EvritoAnalyticsManager analyticsManager;
    public SocialNetwork socialHelper;

    @Override
    protected void resolveListener() {
    }

    private void onYesClicked(View v) {
        MusicManager.getInstance().playClick();
        analyticsManager.sendLoginButtonPressed("Social", "Facebook");
        socialHelper.logIn(SocialSource.SOCIAL);
        this.dismiss();
    }

    private void onNoClicked(View v) {
        this.dismiss();
    }

    public static Bundle createBundle(){
        return new PopupBuilder()
                .vertical()
                .description(AppContext.getInstance().getString(StringResourceIds.feed_login_popup_title))
                .positiveButton(AppContext.getInstance().getString(StringResourceIds.connect))
                .negativeButton(AppContext.getInstance().getString(StringResourceIds.popup_rate_it_btn_later))
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes after super.onCreate and needs the application context to implement
        // FeatureComponentFactory, otherwise the cast throws ClassCastException.
        super.onCreate(savedInstanceState);

        ((FeatureComponentFactory)requireContext().getApplicationContext())
                .getLegacyComponent().inject(this);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positiveView.setOnClickListener(this::onYesClicked);
        negativeView.setOnClickListener(this::onNoClicked);
    }
}
