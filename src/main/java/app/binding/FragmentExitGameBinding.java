/*
 * Binds the exit-game fragment layout to typed fields under a ConstraintLayout root: its buttons,
 * texts, divider, guideline, pager, progress bar, tab layout and the two uzor images. The inflate
 * overloads inflate the layout and pass its root to bind, which finds each child by id in a fixed
 * order and stops at the first miss. A miss throws a NullPointerException naming that id, so a
 * binding exists only when all eleven children are present.
 */
package app.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.exitgame.ExitGameIds;
import app.exitgame.ExitGameLayouts;

public final class FragmentExitGameBinding implements ViewBinding {
    private FragmentExitGameBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnCancel, @NonNull Button btnExit,
            @NonNull Guideline centerHorizontal, @NonNull TextView exitGameDescription, @NonNull View exitGameDivider,
            @NonNull TextView exitGameTitle, @NonNull ViewPager2 exitGameViewPager, @NonNull ProgressBar progressBar,
            @NonNull TabLayout tabLayout, @NonNull ImageView uzorTopLeft, @NonNull ImageView uzorTopRight) {
        this.rootLayout = rootLayout;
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

    /**
     * Each lookup overwrites id before it runs, so after any failed branch id names exactly the
     * view that was not found; views later in the chain are never searched.
     */
    @NonNull
    public static FragmentExitGameBinding bind(@NonNull View rootView) {
        // id holds the id of the first view that could not be found
        int id = ExitGameIds.btn_cancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = ExitGameIds.btn_exit;
            Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnExit != null) {
                id = ExitGameIds.center_horizontal;
                // The guideline is a ConstraintLayout helper view, but it is still found by id
                // like any visible child and must be present.
                Guideline centerHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (centerHorizontal != null) {
                    id = ExitGameIds.exit_game_description;
                    TextView exitGameDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (exitGameDescription != null) {
                        id = ExitGameIds.exit_game_divider;
                        // The divider is kept as a plain View, so any view type under this id
                        // passes without a cast.
                        View exitGameDivider = ViewBindings.findChildViewById(rootView, id);
                        if (exitGameDivider != null) {
                            id = ExitGameIds.exit_game_title;
                            TextView exitGameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (exitGameTitle != null) {
                                id = ExitGameIds.exitGameViewPager;
                                // Each cast assumes the id resolves to that widget type; a
                                // different type throws ClassCastException rather than the
                                // missing-view exception.
                                ViewPager2 exitGameViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                if (exitGameViewPager != null) {
                                    id = ExitGameIds.progressbar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {
                                        id = ExitGameIds.tab_layout;
                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (tabLayout != null) {
                                            id = ExitGameIds.uzor_top_left;
                                            ImageView uzorTopLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (uzorTopLeft != null) {
                                                id = ExitGameIds.uzor_top_right;
                                                ImageView uzorTopRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (uzorTopRight != null) {
                                                    // This is reached only once all eleven lookups
                                                    // succeed, and the root cast requires the layout's
                                                    // root to be a ConstraintLayout.
                                                    return new FragmentExitGameBinding((ConstraintLayout) rootView, btnCancel, btnExit,
                                                            centerHorizontal, exitGameDescription, exitGameDivider, exitGameTitle,
                                                            exitGameViewPager, progressBar, tabLayout, uzorTopLeft, uzorTopRight);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing numeric id to its resource name for the message; for example, a
        // layout without tab_layout reports that name after eight successful lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentExitGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExitGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so that bind sees the layout's own root; attachToParent is
        // honored by the addView call below, which needs a non-null parent.
        View root = inflater.inflate(ExitGameLayouts.fragment_exit_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnExit;
    @NonNull
    public final Guideline centerHorizontal;
    @NonNull
    public final TextView exitGameDescription;
    @NonNull
    public final View exitGameDivider;
    @NonNull
    public final TextView exitGameTitle;
    /**
     * The fields are assigned once in the constructor and are never null, so callers can use them
     * without checks after a successful bind.
     */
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
    @NonNull
    private final ConstraintLayout rootLayout;
}
