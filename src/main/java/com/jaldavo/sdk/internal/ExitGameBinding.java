/*
 * Binds the exit-game layout to typed fields. inflate builds the view tree from
 * ExitGameLayouts.fragment_exit_game, and bind looks up each of the eleven required children by
 * its ExitGameIds id. A caller gets either a binding with every field set or an exception naming
 * the first absent view. The root must be a ConstraintLayout. It stays private behind getRoot,
 * while the children are public final fields.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitGameBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so a layout with
     * any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final Guideline centerHorizontal;

    @NonNull
    public final TextView exitGameDescription;

    /**
     * Typed as plain View because bind takes this child without a cast, so any view class with
     * this id satisfies it.
     */
    @NonNull
    public final View exitGameDivider;

    @NonNull
    public final TextView exitGameTitle;

    @NonNull
    public final ViewPager2 exitGameViewPager;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView uzorTopLeft;

    @NonNull
    public final ImageView uzorTopRight;

    /**
     * Private, so instances come only from bind, which has already found every child before this
     * runs.
     */
    private ExitGameBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnExit, @NonNull Guideline centerHorizontal,
            @NonNull TextView exitGameDescription, @NonNull View exitGameDivider,
            @NonNull TextView exitGameTitle, @NonNull ViewPager2 exitGameViewPager,
            @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
            @NonNull ImageView uzorTopLeft, @NonNull ImageView uzorTopRight) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.centerHorizontal = centerHorizontal;
        this.exitGameDescription = exitGameDescription;
        this.exitGameDivider = exitGameDivider;
        this.exitGameTitle = exitGameTitle;
        this.exitGameViewPager = exitGameViewPager;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.uzorTopLeft = uzorTopLeft;
        this.uzorTopRight = uzorTopRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent without adding the view to it; adding is done separately below, only when asked.
        View root = inflater.inflate(ExitGameLayouts.fragment_exit_game, parent, false);
        if (attachToParent) {
            // When attachToParent is true the caller must supply a real parent, since addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitGameBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a lookup breaks out the error message
        // names the exact view that was absent.
        int id;
        // Each lookup leaves this labeled block on its first null result, so the constructor call
        // at the block's end is reached only when all eleven children were found.
        missingId: {
            id = ExitGameIds.btn_cancel;
            // findChildViewById searches the children of rootView; a view with this id but another
            // class fails the cast with ClassCastException instead of reaching the missing-view
            // path.
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = ExitGameIds.btn_exit;
            Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = ExitGameIds.center_horizontal;
            Guideline centerHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (centerHorizontal == null) {
                break missingId;
            }

            id = ExitGameIds.exit_game_description;
            TextView exitGameDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGameDescription == null) {
                break missingId;
            }

            id = ExitGameIds.exit_game_divider;
            View exitGameDivider = ViewBindings.findChildViewById(rootView, id);
            if (exitGameDivider == null) {
                break missingId;
            }

            id = ExitGameIds.exit_game_title;
            TextView exitGameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exitGameTitle == null) {
                break missingId;
            }

            id = ExitGameIds.exitGameViewPager;
            ViewPager2 exitGameViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (exitGameViewPager == null) {
                break missingId;
            }

            id = ExitGameIds.progressbar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ExitGameIds.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ExitGameIds.uzor_top_left;
            ImageView uzorTopLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uzorTopLeft == null) {
                break missingId;
            }

            id = ExitGameIds.uzor_top_right;
            ImageView uzorTopRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uzorTopRight == null) {
                break missingId;
            }

            // rootView is cast only here, after every child lookup succeeded, so a wrong root type
            // shows up only when all children exist.
            return new ExitGameBinding((ConstraintLayout) rootView, btnCancel, btnExit,
                    centerHorizontal, exitGameDescription, exitGameDivider, exitGameTitle,
                    exitGameViewPager, progressBar, tabLayout, uzorTopLeft, uzorTopRight);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:id/entry, to make the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
