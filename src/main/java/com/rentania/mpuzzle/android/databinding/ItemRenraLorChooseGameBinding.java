/*
 * Binds the item_cross_bonus_choose_game layout, whose root is a single TextView with no children
 * to look up. bind only checks for null and casts. The root and the chooseGameTitle field
 * therefore refer to the same object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

/**
 * A view binding for the item_cross_bonus_choose_game.xml.
 */
public final class ItemRenraLorChooseGameBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView chooseGameTitle;

    /**
     * Both arguments are the same TextView instance when called from bind.
     */
    private ItemRenraLorChooseGameBinding(@NonNull TextView rootView,
            @NonNull TextView chooseGameTitle) {
        this.rootView = rootView;
        this.chooseGameTitle = chooseGameTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRenraLorChooseGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRenraLorChooseGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the TextView itself is returned; parent only supplies its
        // layout params.
        View root = inflater.inflate(R.layout.item_cross_bonus_choose_game, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRenraLorChooseGameBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message rootView when given null, before any cast.
        Objects.requireNonNull(rootView,"rootView");

        // The title is the root view itself, so a root that is not a TextView throws
        // ClassCastException here.
        TextView chooseGameTitle = (TextView) rootView;
        return new ItemRenraLorChooseGameBinding((TextView) rootView, chooseGameTitle);
    }
}
