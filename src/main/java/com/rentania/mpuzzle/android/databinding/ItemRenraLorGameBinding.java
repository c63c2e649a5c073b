/*
 * Holds the ten required views of the item_cross_bonus_game layout, which sit under a
 * ConstraintLayout root. They cover four chest images, a game icon, title and bonus text, a
 * Guideline, and an open button with its shimmer frame. The inflate overloads create the tree and
 * pass it to bind. bind resolves every ID in declaration order and throws on the first that is
 * absent. A successfully built instance has all fields non-null and bound to that one tree.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.BitmapShimmerFrame;

/**
 * A view binding for the item_cross_bonus_game.xml.
 */
public final class ItemRenraLorGameBinding implements ViewBinding {
    /**
     * Private root; children are reached through the public fields and the root through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView chestBottom;

    @NonNull
    public final ImageView chestBox;

    @NonNull
    public final ImageView chestCup;

    @NonNull
    public final ImageView chestShine;

    @NonNull
    public final TextView gameBonus;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameTitle;

    /**
     * The Guideline is a layout helper view, but it is still a required lookup, and binding fails
     * if the images_guideline ID is removed.
     */
    @NonNull
    public final Guideline imagesGuideline;

    @NonNull
    public final AppCompatButton openButton;

    @NonNull
    public final BitmapShimmerFrame openButtonShimmer;

    /**
     * Stores the ten views without checks; bind has already verified them.
     */
    private ItemRenraLorGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView chestBottom, @NonNull ImageView chestBox, @NonNull ImageView chestCup,
            @NonNull ImageView chestShine, @NonNull TextView gameBonus,
            @NonNull ImageView gameIcon, @NonNull TextView gameTitle,
            @NonNull Guideline imagesGuideline, @NonNull AppCompatButton openButton,
            @NonNull BitmapShimmerFrame openButtonShimmer) {
        this.rootView = rootView;
        this.chestBottom = chestBottom;
        this.chestBox = chestBox;
        this.chestCup = chestCup;
        this.chestShine = chestShine;
        this.gameBonus = gameBonus;
        this.gameIcon = gameIcon;
        this.gameTitle = gameTitle;
        this.imagesGuideline = imagesGuideline;
        this.openButton = openButton;
        this.openButtonShimmer = openButtonShimmer;
    }

    /**
     * Returns the stored root as a ConstraintLayout, matching the cast done in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the view is detached and lacks container layout params until the
     * caller attaches it.
     */
    @NonNull
    public static ItemRenraLorGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRenraLorGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the item root because attachToRoot is false. A non-null parent is used
        // only to generate layout params for it.
        View root = inflater.inflate(R.layout.item_cross_bonus_game, parent, false);
        // Calls addView on parent, so attachToParent true with a null parent fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRenraLorGameBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each failed check breaks to the code after this block, where id still holds the ID being
        // looked up at that moment.
        missingId: {
            id = R.id.chest_bottom;
            // Lookups search rootView and its descendants; a duplicated ID resolves to the first
            // match found.
            ImageView chestBottom = rootView.findViewById(id);
            if (chestBottom == null) {
                break missingId;
            }

            id = R.id.chest_box;
            ImageView chestBox = rootView.findViewById(id);
            if (chestBox == null) {
                break missingId;
            }

            id = R.id.chest_cup;
            ImageView chestCup = rootView.findViewById(id);
            if (chestCup == null) {
                break missingId;
            }

            id = R.id.chest_shine;
            ImageView chestShine = rootView.findViewById(id);
            if (chestShine == null) {
                break missingId;
            }

            id = R.id.game_bonus;
            TextView gameBonus = rootView.findViewById(id);
            if (gameBonus == null) {
                break missingId;
            }

            id = R.id.game_icon;
            ImageView gameIcon = rootView.findViewById(id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.game_title;
            TextView gameTitle = rootView.findViewById(id);
            if (gameTitle == null) {
                break missingId;
            }

            id = R.id.images_guideline;
            Guideline imagesGuideline = rootView.findViewById(id);
            if (imagesGuideline == null) {
                break missingId;
            }

            id = R.id.open_button;
            // The assignment casts the found view, so a view with this ID of a type other than
            // AppCompatButton throws ClassCastException instead of being reported as missing.
            AppCompatButton openButton = rootView.findViewById(id);
            if (openButton == null) {
                break missingId;
            }

            id = R.id.open_button_shimmer;
            // The same cast rule applies to the BitmapShimmerFrame lookup.
            BitmapShimmerFrame openButtonShimmer = rootView.findViewById(id);
            if (openButtonShimmer == null) {
                break missingId;
            }

            // The ConstraintLayout cast is checked only here, after all ten children were found.
            return new ItemRenraLorGameBinding((ConstraintLayout) rootView, chestBottom,
                    chestBox, chestCup, chestShine, gameBonus, gameIcon, gameTitle,
                    imagesGuideline, openButton, openButtonShimmer);
        }
        // Builds the message from the resource name, for example package:id/chest_bottom if the
        // first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
