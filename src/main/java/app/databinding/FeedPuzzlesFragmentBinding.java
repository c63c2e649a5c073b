/*
 * Binds the fragment_feed_puzzles layout: it finds a ProgressBar, a RecyclerView of puzzles and a
 * SwipeRefreshLayout by ID and keeps them with the ConstraintLayout root. These are the same three
 * IDs that FeedPuzzlesBestFragmentBinding uses, without the filter sub-layout. Both inflate
 * overloads route through bind, which is the only caller of the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import Xi.Ids;
import Xi.Layouts;

public final class FeedPuzzlesFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar feedProgressbar;

    @NonNull
    public final RecyclerView feedPuzzles;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FeedPuzzlesFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar feedProgressbar, @NonNull RecyclerView feedPuzzles,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.feedProgressbar = feedProgressbar;
        this.feedPuzzles = feedPuzzles;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedPuzzlesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedPuzzlesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached during inflation. The addView
        // below attaches it and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(Layouts.fragment_feed_puzzles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedPuzzlesFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order feed_progressbar, feed_puzzles, swipeToRefreshHorizontal. The
        // first null breaks out with its ID still in id, and later IDs are not searched.
        missingId: {
            id = Ids.feed_progressbar;
            // The target type comes from the variable, so a view with this ID that is not a
            // ProgressBar throws ClassCastException rather than being reported as missing.
            ProgressBar feedProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (feedProgressbar == null) {
                break missingId;
            }

            id = Ids.feed_puzzles;
            RecyclerView feedPuzzles = ViewBindings.findChildViewById(rootView, id);
            if (feedPuzzles == null) {
                break missingId;
            }

            // The swipeRefresh field is bound from the ID swipeToRefreshHorizontal. The field name
            // and the ID name do not match.
            id = Ids.swipeToRefreshHorizontal;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout. This happens only after all three children are found.
            return new FeedPuzzlesFragmentBinding((ConstraintLayout) rootView, feedProgressbar,
                    feedPuzzles, swipeRefresh);
        }
        // The resource name of the missing ID, for example the entry for feed_puzzles, is appended
        // to the message of the NullPointerException thrown below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
