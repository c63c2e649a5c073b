/*
 * Binds an event room dialog layout into typed fields: nine child views looked up by ID, plus two
 * nested bindings built from the loading and progress children. inflate creates the layout from
 * LayoutIds3.decor_event_room_dialog and hands it to bind. bind checks each ID in field order and
 * throws naming the first one missing, so a binding exists only with every field non-null. The
 * root itself must be a ConstraintLayout.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBindings;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;

public final class EventRoomDialogBinding implements RootViewHolder {

    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it with that narrower
     * type, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ClickableImageView closeBtn;
    @NonNull
    public final ClickableImageView confirmItemBtn;
    @NonNull
    public final ClickableImageView infoBtn;
    @NonNull
    public final LinearLayout itemSelector;
    @NonNull
    public final Group itemSelectorGroup;
    /**
     * Built by LoadingLayoutBinding.bind on the child with ID loading, not looked up as a view of its
     * own.
     */
    @NonNull
    public final LoadingLayoutBinding loadingBinding;
    @NonNull
    public final Button playBtn;
    @NonNull
    public final ProgressBar playLoading;
    /**
     * Like loadingBinding, produced by a nested bind call on the child with ID progress rather
     * than stored as a plain view.
     */
    @NonNull
    public final LinesProgressBinding progressBinding;
    @NonNull
    public final FrameLayout spineContainer;
    @NonNull
    public final ClockTimer timer;

    private EventRoomDialogBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ClickableImageView clickableImageView,
            @NonNull ClickableImageView clickableImageView2,
            @NonNull ClickableImageView clickableImageView3, @NonNull LinearLayout linearLayout,
            @NonNull Group group, @NonNull LoadingLayoutBinding loadingBinding, @NonNull Button button,
            @NonNull ProgressBar progressBar, @NonNull LinesProgressBinding linesProgressBinding,
            @NonNull FrameLayout frameLayout, @NonNull ClockTimer clockTimer) {
        this.rootLayout = constraintLayout;
        this.closeBtn = clickableImageView;
        this.confirmItemBtn = clickableImageView2;
        this.infoBtn = clickableImageView3;
        this.itemSelector = linearLayout;
        this.itemSelectorGroup = group;
        this.loadingBinding = loadingBinding;
        this.playBtn = button;
        this.playLoading = progressBar;
        this.progressBinding = linesProgressBinding;
        this.spineContainer = frameLayout;
        this.timer = clockTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static EventRoomDialogBinding bind(@NonNull View view) {
        // Holds the included child for the loading lookup and is then reused for the progress
        // lookup.
        View childView;
        int i = ViewIds14.close_btn;
        ClickableImageView clickableImageView = (ClickableImageView) ViewBindings.findChildViewById(view, i);
        if (clickableImageView != null) {
            i = ViewIds14.confirm_item_btn;
            ClickableImageView clickableImageView2 = (ClickableImageView) ViewBindings.findChildViewById(view, i);
            if (clickableImageView2 != null) {
                i = ViewIds14.info_btn;
                ClickableImageView clickableImageView3 = (ClickableImageView) ViewBindings.findChildViewById(view, i);
                if (clickableImageView3 != null) {
                    i = ViewIds14.item_selector;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = ViewIds14.itemSelectorGroup;
                        Group group = (Group) ViewBindings.findChildViewById(view, i);
                        // Both tests share one branch. If group is null, the assignment to i
                        // inside the condition never runs, so the error names itemSelectorGroup.
                        // Only a present group followed by a missing loading child makes the error
                        // name loading.
                        if (group != null && (childView = ViewBindings.findChildViewById(view, (i = ViewIds14.loading))) != null) {
                            // Runs before play_btn is looked up, so if LoadingLayoutBinding.bind
                            // throws, that reaches the caller ahead of any later missing-ID error.
                            LoadingLayoutBinding loading = LoadingLayoutBinding.bind(childView);
                            i = ViewIds14.play_btn;
                            Button button = (Button) ViewBindings.findChildViewById(view, i);
                            if (button != null) {
                                i = ViewIds14.play_loading;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                // Same short-circuit as above: a null progressBar leaves i at
                                // play_loading; otherwise i becomes progress before that lookup.
                                if (progressBar != null && (childView = ViewBindings.findChildViewById(view, (i = ViewIds14.progress))) != null) {
                                    LinesProgressBinding linesProgress = LinesProgressBinding.bind(childView);
                                    i = ViewIds14.spine_container;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                    if (frameLayout != null) {
                                        i = ViewIds14.timer;
                                        ClockTimer clockTimer = (ClockTimer) ViewBindings.findChildViewById(view, i);
                                        if (clockTimer != null) {
                                            // view is cast to ConstraintLayout only after all
                                            // lookups pass, so a root of another class throws
                                            // ClassCastException even when every child exists.
                                            return new EventRoomDialogBinding((ConstraintLayout) view, clickableImageView, clickableImageView2, clickableImageView3, linearLayout, group, loading, button, progressBar, linesProgress, frameLayout, clockTimer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only timer is absent, every earlier lookup and both nested binds succeed and
        // i holds ViewIds14.timer. getResourceName turns that ID into the package:type/entry name
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passing viewGroup with attachToRoot false lets LayoutInflater build layout params from that
     * parent without attaching. z then decides attachment, and when z is true viewGroup must be
     * non-null because addView is called on it.
     */
    @NonNull
    public static EventRoomDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds3.decor_event_room_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
