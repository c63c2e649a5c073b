/*
 * Binds the views of the dialog_ad_loader layout into typed fields, so callers reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind finds each
 * required child by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find. The root itself must be a ConstraintLayout, since bind casts it.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.ChamomileIndicator;
import androidx.viewbinding.ViewBindings;

public final class AdLoaderDialogBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from the view with id bottom, not from an id matching the field name.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button okButton;

    @NonNull
    public final ChamomileIndicator chamomileIndicator;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout contentFail;

    @NonNull
    public final LinearLayout contentLoader;

    @NonNull
    public final TextView titleView;

    /**
     * Private; instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private AdLoaderDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull Space spacer,
            @NonNull Button cancelButton,
            @NonNull Button okButton,
            @NonNull ChamomileIndicator chamomileIndicator,
            @NonNull LinearLayout contentContainer,
            @NonNull LinearLayout contentFail,
            @NonNull LinearLayout contentLoader,
            @NonNull TextView titleView
    ) {
        this.root = root;
        this.spacer = spacer;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.chamomileIndicator = chamomileIndicator;
        this.contentContainer = contentContainer;
        this.contentFail = contentFail;
        this.contentLoader = contentLoader;
        this.titleView = titleView;
    }

    /**
     * Returns the layout root passed to bind, as RootViewHolder requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AdLoaderDialogBinding bind(@NonNull View rootView) {
        // Children are looked up in a fixed order, and id is updated before each lookup, so when
        // one is missing it still holds that view's id. For example, if btn_ok is absent, the
        // nested checks stop there and the exception names btn_ok, even though the later views
        // were never searched.
        int id = IdRes.bottom;
        Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
        if (spacer != null) {
            id = IdRes.btn_cancel;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = IdRes.btn_ok;
                Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (okButton != null) {
                    id = IdRes.chamomile_indicator;
                    ChamomileIndicator chamomileIndicator =
                            (ChamomileIndicator) ViewBindings.findChildViewById(rootView, id);
                    if (chamomileIndicator != null) {
                        id = IdRes.content_container;
                        LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentContainer != null) {
                            id = IdRes.content_fail;
                            LinearLayout contentFail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (contentFail != null) {
                                id = IdRes.content_loader;
                                LinearLayout contentLoader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (contentLoader != null) {
                                    id = IdRes.title;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleView != null) {
                                        return new AdLoaderDialogBinding((ConstraintLayout) rootView, spacer,
                                                cancelButton, okButton, chamomileIndicator, contentContainer,
                                                contentFail, contentLoader, titleView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name of the missing id goes
        // into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AdLoaderDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching, so the view is bound before it is added; when attachToParent
        // is true, parent must be non-null, because addView is called on it directly.
        View root = inflater.inflate(LayoutRes.dialog_ad_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
