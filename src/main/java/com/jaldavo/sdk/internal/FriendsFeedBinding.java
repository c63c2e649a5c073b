/*
 * Binds the friends-feed screen: a ConstraintLayout root with a FrameLayout container, a
 * ProgressBar, a RecyclerView and a SwipeRefreshLayout. inflate inflates
 * LayoutResourceIds.fragment_feed_puzzles_friends detached, adds it to the parent when asked and
 * passes the root to bind. bind looks each child up by id in a fixed order. It returns the binding
 * only when all four are found, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendsFeedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView feedList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FriendsFeedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView feedList,
            @NonNull SwipeRefreshLayout swipeRefresh
    ) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.feedList = feedList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendsFeedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating detached returns the layout root itself. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(LayoutResourceIds.fragment_feed_puzzles_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendsFeedBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it still names the child that was
        // not found.
        int id;
        missingId: {
            id = CommonViewIds.feed_friends_container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = CommonViewIds.feed_progressbar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = CommonViewIds.feed_puzzles;
            RecyclerView feedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (feedList == null) break missingId;
            // The swipe-to-refresh view is resolved through the shared id
            // swipeToRefreshHorizontal, and its cast requires that view to be a
            // SwipeRefreshLayout.
            id = CommonViewIds.swipeToRefreshHorizontal;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // Reached only when all four lookups succeed. The root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new FriendsFeedBinding(
                (ConstraintLayout) rootView, container, progressBar, feedList, swipeRefresh);
        }
        // The full resource name, such as package:id/entry, is resolved only on this failure path.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
