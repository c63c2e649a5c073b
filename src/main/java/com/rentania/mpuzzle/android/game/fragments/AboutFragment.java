/*
 * Shows the about screen. It fills the "created by" text through MaskTextConsts and sends the QA
 * button to the activity's QA screen. The email and Facebook views are wired through annotated
 * handlers; each plays a click sound before opening an external intent. The email carries the
 * application id, the build and, when one can be built, a log archive. The top bar hides most of
 * its items while this screen is shown.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentania.logging.FileLogger;
import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.constansts.MaskTextConsts;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.device.DeviceUtils;
import com.rentania.utils.device.MarketEnum;

import java.io.File;
import java.io.IOException;

public class AboutFragment extends BaseFragment {
	private static final String FRAGMENT_NAME = "About";

	@BindView(R.id.created_by)
	TextView createdBy;

	@BindView(R.id.qa_button)
	Button qaButton;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must happen before the fields below are read; it also attaches the annotated
		// click handlers.
		ButterKnife.bind(this, view);
		final String text = MaskTextConsts.updateText(mActivity, getString(R.string.about_created_by));
		createdBy.setText(text);
		// The QA button gets a plain listener here rather than an annotated handler, so it plays
		// no click sound.
		qaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onQaButtonClick(v);
			}
		});
	}

	private void onQaButtonClick(View view) {
		mActivity.showQa();
	}

	@OnClick(R.id.about_email)
	void onEmailClick() {
		MusicManager.playClick();
		openEmail();
	}

	@OnClick(R.id.about_facebook)
	void onFacebookClick() {
		MusicManager.playClick();
		IntentUtils.openFacebook(mActivity);
	}

	private void openEmail() {
		// Stays null if building the log archive fails, and the mail is still opened with that
		// null attachment.
		File logTarFile = null;
		try {
			logTarFile = FileLogger.getInstance().getLogsTar();
		} catch (IOException e) {
			Logger.e(e);
		}
		final String body = "Application: " + mActivity.getApplicationID() + "\n" +
				"Build: " + mActivity.getApplicationVersion() + "\n";
		IntentUtils.openMail(mActivity, getSupportEmail(mActivity), null, body, logTarFile);
	}

	private static String getSupportEmail(Activity context) {
		// The support address is chosen from the detected store; any result other than AMAZON gets
		// the second address.
		if (DeviceUtils.detectMarket(context) == MarketEnum.AMAZON)
			return "support@store-a.example";
		return "support@store-b.example";
	}

	@Override
	protected void updateTopBar(TopBarFragment topBar) {
		super.updateTopBar(topBar);
		topBar.hideAboutButton();
		topBar.hideAccount();
		topBar.hideEnergy();
		topBar.hideLevel();
		topBar.hideEnergy();
		topBar.hideCoins();
		topBar.hideSettings();
	}

	@Override
	public String getFragmentName() {
		return FRAGMENT_NAME;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_about;
	}
}
