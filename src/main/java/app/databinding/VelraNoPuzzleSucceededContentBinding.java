/*
 * Binds dialog_feed_share_puzzle_succeeded_content: a border View, a Guideline, a checkbox, two
 * Buttons and two TextViews under a ConstraintLayout root. VelraNoPuzzleSucceededBinding builds it
 * from the view found at its content ID. bind looks up six child IDs in order, and it takes the
 * container from the root itself rather than searching for it. Both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import Xi.Ids;
import Xi.Layouts;

/**
 * Binding for the content layout included by VelraNoPuzzleSucceededBinding. Field names differ
 * from the IDs: borderView comes from Ids.border, centerGuideline from Ids.center_horizontal, and
 * finishButton and publishMoreButton from finish_btn and publish_more_btn.
 */
public final class VelraNoPuzzleSucceededContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View borderView;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatCheckBox fbCheckbox;

    @NonNull
    public final Button finishButton;

    @NonNull
    public final Button publishMoreButton;

    @NonNull
    public final TextView sharedAll;

    @NonNull
    public final TextView textShare;

    private VelraNoPuzzleSucceededContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View borderView, @NonNull Guideline centerGuideline,
            @NonNull ConstraintLayout container, @NonNull AppCompatCheckBox fbCheckbox,
            @NonNull Button finishButton, @NonNull Button publishMoreButton,
            @NonNull TextView sharedAll, @NonNull TextView textShare) {
        this.rootView = rootView;
        this.borderView = borderView;
        this.centerGuideline = centerGuideline;
        this.container = container;
        this.fbCheckbox = fbCheckbox;
        this.finishButton = finishButton;
        this.publishMoreButton = publishMoreButton;
        this.sharedAll = sharedAll;
        this.textShare = textShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VelraNoPuzzleSucceededContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelraNoPuzzleSucceededContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When used standalone, the parent supplies only layout params. The addView below attaches
        // the view and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(Layouts.dialog_feed_share_puzzle_succeeded_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VelraNoPuzzleSucceededContentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching. The order is border, center_horizontal,
        // fb_checkbox, finish_btn, publish_more_btn, shared_all, text_share, and the first miss
        // ends the search.
        missingId: {
            id = Ids.border;
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = Ids.center_horizontal;
            Guideline centerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (centerHorizontal == null) {
                break missingId;
            }

            // The container is the root view itself, so it is cast instead of looked up. The cast
            // comes after the first two lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException here, even if later IDs would also be missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = Ids.fb_checkbox;
            // The view is typed as AppCompatCheckBox, so a view with this ID of another type
            // throws ClassCastException rather than being reported as missing.
            AppCompatCheckBox fbCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (fbCheckbox == null) {
                break missingId;
            }

            id = Ids.finish_btn;
            Button finishBtn = ViewBindings.findChildViewById(rootView, id);
            if (finishBtn == null) {
                break missingId;
            }

            id = Ids.publish_more_btn;
            Button publishMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (publishMoreBtn == null) {
                break missingId;
            }

            id = Ids.shared_all;
            TextView sharedAll = ViewBindings.findChildViewById(rootView, id);
            if (sharedAll == null) {
                break missingId;
            }

            id = Ids.text_share;
            // This is the last of the six child lookups. Only when it succeeds is the binding
            // built.
            TextView textShare = ViewBindings.findChildViewById(rootView, id);
            if (textShare == null) {
                break missingId;
            }

            // The root is cast a second time for rootView. rootView and container therefore refer
            // to the same object, and getRoot() returns the same view as the container field.
            return new VelraNoPuzzleSucceededContentBinding((ConstraintLayout) rootView, border,
                    centerHorizontal, container, fbCheckbox, finishBtn, publishMoreBtn, sharedAll,
                    textShare);
        }
        // When this class is bound from VelraNoPuzzleSucceededBinding, this message names the
        // missing child of the content layout, for example publish_more_btn, not the content ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
