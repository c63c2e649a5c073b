/*
 * Gives typed access to the two children of the dialog_feed_filter layout, an arrow ImageView and
 * a RecyclerView, under a ConstraintLayout root; inflate builds the tree and bind looks both up by
 * id, throwing if either is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogFeedFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView feedFilterArrow;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogFeedFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView feedFilterArrow, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.feedFilterArrow = feedFilterArrow;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, never by the inflater, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_feed_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedFilterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only two lookups: if feed_filter_arrow is missing, the block exits before recyclerView
        // is searched, and the exception names the arrow.
        missingId: {
            id = R.id.feed_filter_arrow;
            ImageView feedFilterArrow = rootView.findViewById(id);
            if (feedFilterArrow == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new DialogFeedFilterBinding((ConstraintLayout) rootView, feedFilterArrow,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id still holds the failed lookup's id, which getResourceName turns into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
