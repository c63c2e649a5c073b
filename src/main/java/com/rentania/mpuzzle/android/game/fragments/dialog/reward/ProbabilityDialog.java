/*
 * A dialog that is not full screen, shows prize odds as five formatted lines and closes on its
 * close button. The view binding is set in getContentView and read in onViewCreated, so the code
 * relies on that call order from the base class.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

import app.ui.binding3.DialogCardRewardProbabilityBinding;

public class ProbabilityDialog extends BaseDialogFragment {

    private DialogCardRewardProbabilityBinding binding;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        binding = DialogCardRewardProbabilityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getDialogName() {
        return "DialogCardRewardProbability";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.probabilitiesText.setText(buildProbabilityText());
        // close comes from BaseDialogFragment; the method reference passes the clicked view, which
        // is ignored.
        binding.close.setOnClickListener(this::onCloseClicked);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Each line fills a coin or magnet format string with a number and a range, and the lines are
     * joined with newlines and no newline at the end. These numbers are fixed in code and are not
     * read from the bonus chart that RewardGenerator uses. Changing the odds there does not change
     * this text.
     */
    private String buildProbabilityText() {
        String baseString = getString(StringResourceIds.probability_prizes_coins, 39, "3-8");
        String baseString1 = getString(StringResourceIds.probability_prizes_coins, 39, "10-30");
        String baseString2 = getString(StringResourceIds.probability_prizes_magnets, 18, "1-2");
        String baseString3 = getString(StringResourceIds.probability_prizes_coins, 2, "50-70");
        String baseString4 = getString(StringResourceIds.probability_prizes_coins, 2, "");
        return baseString + "\n" + baseString1 + "\n" + baseString2 + "\n" + baseString3 + "\n" + baseString4;
    }

    private void onCloseClicked(View view) {
        close();
    }
}
