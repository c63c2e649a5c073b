/*
 * View binding for the puzzle list footer layout. inflate() inflates item_puzzle_footer and passes
 * the root to bind(), which looks up the cloud button, the circular download progress bar and the
 * delete button beneath it and keeps them in final fields. bind() checks the three views in that
 * order and stops at the first missing one, throwing NullPointerException that names its resource,
 * so a layout change that drops or renames any of these IDs fails at bind time rather than later.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBindings;

public final class ItemPuzzleFooterBinding implements RootViewHolder {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView cloudButton;

    @NonNull
    public final CircleProgressBar cloudDownloadProgressBar;


    @NonNull
    public final ClickableImageView deleteButton;

    private ItemPuzzleFooterBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ClickableImageView cloudButton,
                                    @NonNull CircleProgressBar cloudDownloadProgressBar,
                                    @NonNull ClickableImageView deleteButton) {
        this.rootView = rootView;
        this.cloudButton = cloudButton;
        this.cloudDownloadProgressBar = cloudDownloadProgressBar;
        this.deleteButton = deleteButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPuzzleFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated with attach set to false so this method alone decides whether to add the view;
        // passing the parent still lets the layout parameters declared in XML be resolved.
        View root = inflater.inflate(LayoutResOptions.item_puzzle_footer, parent, false);
        // A true flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPuzzleFooterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path while id still holds the
        // ID that was not found.
        missingId: {
            id = CardIds.cloud_btn;
            ClickableImageView cloudButton = ViewBindings.findChildViewById(rootView, id);
            if (cloudButton != null) {
                id = CardIds.cloud_download_progress_bar;
                CircleProgressBar pbar_circle = ViewBindings.findChildViewById(rootView, id);
                if (pbar_circle != null) {
                    id = CardIds.delete_btn;
                    ClickableImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
                    if (deleteButton != null) {

                        // The root is cast to ConstraintLayout only once all three children exist;
                        // a different root type throws ClassCastException.
                        return new ItemPuzzleFooterBinding((ConstraintLayout) rootView, cloudButton, pbar_circle,
                                deleteButton);
                    }
                }
            }
            break missingId;
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
