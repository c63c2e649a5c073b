/*
 * Binds the fragment_feed layout: it finds the feed_tabs RecyclerView, the
 * fragment_puzzle_container FrameLayout and the hor_divider View, and stores them beside the
 * ConstraintLayout root. The inflate overloads delegate to bind, which is the only path to the
 * private constructor. The container is kept as a FrameLayout, and the divider only as a plain
 * View, so it is reached with View methods alone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import Xi.Ids;
import Xi.Layouts;

public final class FeedFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView feedTabs;

    @NonNull
    public final FrameLayout fragmentPuzzleContainer;

    @NonNull
    public final View horDivider;

    private FeedFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView feedTabs, @NonNull FrameLayout fragmentPuzzleContainer,
            @NonNull View horDivider) {
        this.rootView = rootView;
        this.feedTabs = feedTabs;
        this.fragmentPuzzleContainer = fragmentPuzzleContainer;
        this.horDivider = horDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. It is attached by the addView call below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.fragment_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss. For example, if feed_tabs is
        // found but fragment_puzzle_container is not, id stays at Ids.fragment_puzzle_container,
        // hor_divider is never searched, and the exception names fragment_puzzle_container.
        missingId: {
            id = Ids.feed_tabs;
            RecyclerView feedTabs = ViewBindings.findChildViewById(rootView, id);
            if (feedTabs == null) {
                break missingId;
            }

            id = Ids.fragment_puzzle_container;
            FrameLayout fragmentPuzzleContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPuzzleContainer == null) {
                break missingId;
            }

            id = Ids.hor_divider;
            View horDivider = ViewBindings.findChildViewById(rootView, id);
            if (horDivider == null) {
                break missingId;
            }

            // Reached only when all three lookups return non-null. The root cast throws
            // ClassCastException if the layout root is some other type.
            return new FeedFragmentBinding((ConstraintLayout) rootView, feedTabs,
                    fragmentPuzzleContainer, horDivider);
        }
        // getResourceName turns the integer ID into its full package:type/entry name, so the
        // message is readable. It throws Resources.NotFoundException instead if the ID is not
        // known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
