/*
 * Holds the dialog card stars content layout: a ConstraintLayout root with six ViewStub star slots
 * and the Guidelines that place them. bind checks every ID in turn and throws a
 * NullPointerException naming the first one that is missing, so a returned binding has every field
 * set. The inflate overloads only produce a root and pass it to bind. Stars 1 and 2 have only top
 * guidelines, star 5 has only a left one, and stars 3, 4 and 6 have both, so code that positions a
 * star by index cannot expect the same set of guidelines for each star.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCardStarsContentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ViewStub is removed from the tree when it is inflated, so this field keeps pointing at the
     * stub. The inflated view is the one that ViewStub.inflate returns.
     */
    @NonNull
    public final ViewStub star1;
    @NonNull
    public final Guideline star1Top;
    @NonNull
    public final ViewStub star2;
    @NonNull
    public final Guideline star2Top;
    @NonNull
    public final ViewStub star3;
    @NonNull
    public final Guideline star3Left;
    @NonNull
    public final Guideline star3Top;
    @NonNull
    public final ViewStub star4;
    @NonNull
    public final Guideline star4Left;
    @NonNull
    public final Guideline star4Top;
    @NonNull
    public final ViewStub star5;
    @NonNull
    public final Guideline star5Left;
    @NonNull
    public final ViewStub star6;
    @NonNull
    public final Guideline star6Left;
    @NonNull
    public final Guideline star6Top;
    /**
     * Same object as rootView, because the layout's root is itself the stars content container;
     * bind sets both fields from one cast.
     */
    @NonNull
    public final ConstraintLayout starsContent;

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private DialogCardStarsContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewStub star1,
            @NonNull Guideline star1Top,
            @NonNull ViewStub star2,
            @NonNull Guideline star2Top,
            @NonNull ViewStub star3,
            @NonNull Guideline star3Left,
            @NonNull Guideline star3Top,
            @NonNull ViewStub star4,
            @NonNull Guideline star4Left,
            @NonNull Guideline star4Top,
            @NonNull ViewStub star5,
            @NonNull Guideline star5Left,
            @NonNull ViewStub star6,
            @NonNull Guideline star6Left,
            @NonNull Guideline star6Top,
            @NonNull ConstraintLayout starsContent
    ) {
        this.rootView = rootView;
        this.star1 = star1;
        this.star1Top = star1Top;
        this.star2 = star2;
        this.star2Top = star2Top;
        this.star3 = star3;
        this.star3Left = star3Left;
        this.star3Top = star3Top;
        this.star4 = star4;
        this.star4Left = star4Left;
        this.star4Top = star4Top;
        this.star5 = star5;
        this.star5Left = star5Left;
        this.star6 = star6;
        this.star6Left = star6Left;
        this.star6Top = star6Top;
        this.starsContent = starsContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardStarsContentBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // No parent is given, so the root receives no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Whatever the arguments, bind sees the inflated layout root, which must be a ConstraintLayout
     * for the casts in bind to succeed.
     */
    @NonNull
    public static DialogCardStarsContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Always inflated detached, so the call returns the layout's own root rather than the
        // parent. Attaching is done by addView below, and attachToParent true with a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.dialog_card_stars_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardStarsContentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding that lookup's ID. For
        // example, a missing star4_left guideline skips the remaining checks and reaches the throw
        // with id equal to R.id.star4_left.
        missingId:
        {
            id = R.id.star1;
            ViewStub star1 = rootView.findViewById(id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star1_top;
            Guideline star1Top = rootView.findViewById(id);
            if (star1Top == null) {
                break missingId;
            }

            id = R.id.star2;
            ViewStub star2 = rootView.findViewById(id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.star2_top;
            Guideline star2Top = rootView.findViewById(id);
            if (star2Top == null) {
                break missingId;
            }

            id = R.id.star3;
            ViewStub star3 = rootView.findViewById(id);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.star3_left;
            Guideline star3Left = rootView.findViewById(id);
            if (star3Left == null) {
                break missingId;
            }

            id = R.id.star3_top;
            Guideline star3Top = rootView.findViewById(id);
            if (star3Top == null) {
                break missingId;
            }

            id = R.id.star4;
            ViewStub star4 = rootView.findViewById(id);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.star4_left;
            Guideline star4Left = rootView.findViewById(id);
            if (star4Left == null) {
                break missingId;
            }

            id = R.id.star4_top;
            Guideline star4Top = rootView.findViewById(id);
            if (star4Top == null) {
                break missingId;
            }

            id = R.id.star5;
            ViewStub star5 = rootView.findViewById(id);
            if (star5 == null) {
                break missingId;
            }

            id = R.id.star5_left;
            Guideline star5Left = rootView.findViewById(id);
            if (star5Left == null) {
                break missingId;
            }

            id = R.id.star6;
            ViewStub star6 = rootView.findViewById(id);
            if (star6 == null) {
                break missingId;
            }

            id = R.id.star6_left;
            Guideline star6Left = rootView.findViewById(id);
            if (star6Left == null) {
                break missingId;
            }

            id = R.id.star6_top;
            Guideline star6Top = rootView.findViewById(id);
            if (star6Top == null) {
                break missingId;
            }

            // The cast happens only after all lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            ConstraintLayout starsContent = (ConstraintLayout) rootView;

            return new DialogCardStarsContentBinding(
                    (ConstraintLayout) rootView,
                    star1,
                    star1Top,
                    star2,
                    star2Top,
                    star3,
                    star3Left,
                    star3Top,
                    star4,
                    star4Left,
                    star4Top,
                    star5,
                    star5Left,
                    star6,
                    star6Left,
                    star6Top,
                    starsContent
            );
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
