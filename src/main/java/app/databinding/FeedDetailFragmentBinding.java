/*
 * Binds the fragment_feed_detail layout to typed fields: it inflates the layout or takes a root
 * that is already inflated, finds a RecyclerView and a ProgressBar by ID, and keeps them with the
 * ConstraintLayout root. Both inflate overloads end in bind, and the constructor is private, so
 * every instance comes from bind with all fields non-null.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import Xi.Ids;
import Xi.Layouts;

public final class FeedDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar loadProgressBar;

    private FeedDetailFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list, @NonNull ProgressBar loadProgressBar) {
        this.rootView = rootView;
        this.list = list;
        this.loadProgressBar = loadProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root gets no layout params from a
        // container and is not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The add is done separately just below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(Layouts.fragment_feed_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedDetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id before searching. A break therefore leaves id at the
        // first missing ID in lookup order, and the code after the block turns that ID into a
        // resource name for the exception message.
        missingId: {
            id = Ids.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = Ids.load_progress_bar;
            ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadProgressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout;
            // this is reached only after both lookups have succeeded.
            return new FeedDetailFragmentBinding((ConstraintLayout) rootView, list, loadProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
