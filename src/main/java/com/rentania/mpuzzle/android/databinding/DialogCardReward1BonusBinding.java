/*
 * Wraps the dialog_card_reward_1_bonus layout, whose root is a ConstraintLayout and which exposes
 * no child views. inflate creates the layout unattached, adds it to a parent when asked, and hands
 * the root to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogCardReward1BonusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private DialogCardReward1BonusBinding(
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardReward1BonusBinding bind(@NonNull View rootView) {
        // With no child ids to look up, the only checks are this null test and the cast below,
        // which throws ClassCastException if the root is not a ConstraintLayout.
        Objects.requireNonNull(rootView, "rootView");
        return new DialogCardReward1BonusBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static DialogCardReward1BonusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardReward1BonusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_card_reward_1_bonus, parent, false);
        // attachToParent true needs a non-null parent because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
