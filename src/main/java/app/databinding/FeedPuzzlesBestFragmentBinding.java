/*
 * Binds the fragment_feed_puzzles_best layout: a nested FeedBtnFilterBinding built from the view
 * at feed_btn_filter, a ProgressBar, a RecyclerView of puzzles and a SwipeRefreshLayout, under a
 * ConstraintLayout root. bind checks four IDs in order and stops at the first that is missing. It
 * calls the nested bind as soon as its view is found, so a problem there also stops binding. Both
 * inflate overloads delegate to bind.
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

public final class FeedPuzzlesBestFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FeedBtnFilterBinding feedBtnFilter;

    @NonNull
    public final ProgressBar feedProgressbar;

    @NonNull
    public final RecyclerView feedPuzzles;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FeedPuzzlesBestFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FeedBtnFilterBinding feedBtnFilter, @NonNull ProgressBar feedProgressbar,
            @NonNull RecyclerView feedPuzzles, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.feedBtnFilter = feedBtnFilter;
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
    public static FeedPuzzlesBestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedPuzzlesBestFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so that layout params can be created. It is attached afterwards
        // by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.fragment_feed_puzzles_best, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedPuzzlesBestFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the exception code, with id
        // already holding the ID that was not found.
        missingId: {
            id = Ids.feed_btn_filter;
            // The filter sub-layout is fetched as a plain View and handed to
            // FeedBtnFilterBinding.bind, which receives the view that holds the feed_btn_filter
            // ID.
            View feedBtnFilter = ViewBindings.findChildViewById(rootView, id);
            if (feedBtnFilter == null) {
                break missingId;
            }
            // Any exception from this nested bind propagates unchanged, and the progress bar, list
            // and refresh lookups are then skipped.
            FeedBtnFilterBinding binding_feedBtnFilter = FeedBtnFilterBinding.bind(feedBtnFilter);

            id = Ids.feed_progressbar;
            ProgressBar feedProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (feedProgressbar == null) {
                break missingId;
            }

            id = Ids.feed_puzzles;
            RecyclerView feedPuzzles = ViewBindings.findChildViewById(rootView, id);
            if (feedPuzzles == null) {
                break missingId;
            }

            // The field is named swipeRefresh but is found by Ids.swipeToRefreshHorizontal.
            // Renaming either one does not rename the other.
            id = Ids.swipeToRefreshHorizontal;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FeedPuzzlesBestFragmentBinding((ConstraintLayout) rootView,
                    binding_feedBtnFilter, feedProgressbar, feedPuzzles, swipeRefresh);
        }
        // For example, if feed_puzzles is missing, id holds Ids.feed_puzzles here, and the message
        // names that resource, not swipeToRefreshHorizontal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
