/*
 * Shows a dialog, not full screen, whose single text view lists six prize lines built from two
 * format strings, and closes when the close view is tapped.
 * DialogCardRewardProbability_ViewBinding sets the text field and wires that click handler.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.gp.R;

public class DialogCardRewardProbability extends BaseDialogFragment {

	@BindView(R.id.probabilities_text)
	TextView mProbabilitiesText;

	/**
	 * Joins six formatted lines with newline separators and no trailing newline. Each call passes
	 * an integer as the first format argument and a range or single amount as the second; for
	 * example, the fourth line formats probability_prizes_coins with 4 and "50-85".
	 */
	private String getProbabilitiesText() {
		return getString(R.string.probability_prizes_coins, 31, "3-8")
				+ "\n" + getString(R.string.probability_prizes_coins, 31, "10-35")
				+ "\n" + getString(R.string.probability_prizes_stars, 31, "1-5")
				+ "\n" + getString(R.string.probability_prizes_coins, 4, "50-85")
				+ "\n" + getString(R.string.probability_prizes_coins, 2, "100-250")
				+ "\n" + getString(R.string.probability_prizes_coins, 1, "500");
	}


	@OnClick(com.evrito.mopub.R.id.close)
	public void closeDialog() {
		close();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Relies on mProbabilitiesText having already been filled by the binding constructor,
		// which looks the view up as a required view.
		mProbabilitiesText.setText(getProbabilitiesText());

	}

	@Override
	public String getDialogName() {
		return "DialogCardRewardProbability";
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.dialog_card_reward_probability;
	}

}
