/*
 * Confirmation popup offering to connect a social login. createBundle fills the title and button
 * texts, and onCreate injects the social helper before onViewCreated attaches the button handlers
 * that use it. The positive button plays a click sound, starts the login and closes the popup; the
 * negative one just closes it.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.core.di.AppComponentProvider;

import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupParamsBuilder;
import com.rentania.mpuzzle.android.audio.SoundManager;
import com.rentania.mpuzzle.android.social.helper.SocialHelper;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;

public class DialogFacebookLogin extends ConfirmPopupFragment {

    /**
     * Filled by injection in onCreate; null before that.
     */
    @Inject
    public SocialHelper socialHelper;

    public static Bundle createBundle() {
        return new ConfirmPopupParamsBuilder().setupDefault()
                .setTitle(AppContext.getInstance().getString(R.string.feed_login_popup_title))
                .setPositiveText(AppContext.getInstance().getString(R.string.connect))
                .setNegativeText(AppContext.getInstance().getString(R.string.popup_rate_it_btn_later)).build();
    }

    /**
     * Left empty because the outcome is handled directly by the button listeners in onViewCreated.
     */
    @Override
    protected void setupResultListener() {
        //Nothing to do here
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentProvider.getInstance()
                .getAppComponent()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismisses right after starting login, so the popup does not wait for its result.
        mBtnPositive.setOnClickListener(v -> {
            SoundManager.getInstance().playButtonClick();
            socialHelper.login();
            dismiss();
        });
        mBtnNegative.setOnClickListener(v -> dismiss());
    }
}
