/*
 * Binds a ConstraintLayout root to four required children: two ClickableImageViews, a
 * ClickableTextView and a TimerTextView. inflate inflates the
 * LayoutIds.showcase_subscription_offer_discount layout and optionally adds it to the parent. It
 * then hands the root to bind, which looks up each child by id. bind either builds the holder or
 * throws, naming the first id it could not find.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClubBindingHolder implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView background;
    @NonNull
    public final ClickableImageView icon;
    @NonNull
    public final ClickableTextView text;
    @NonNull
    public final TimerTextView timer;

    private ClubBindingHolder(@NonNull ConstraintLayout rootView, @NonNull ClickableImageView background,
                              @NonNull ClickableImageView icon, @NonNull ClickableTextView text,
                              @NonNull TimerTextView timer) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.text = text;
        this.timer = timer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClubBindingHolder inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        int layoutRes = LayoutIds.showcase_subscription_offer_discount;

        // Passing false makes inflate return the inflated root rather than the parent, so bind
        // receives the layout root. When attachToParent is true, parent must be non-null, because
        // addView is then called on it.
        View root = inflater.inflate(layoutRes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ClubBindingHolder bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        // Each break jumps past the return to the throw below. The lookups run in the order bg,
        // icon, text, timer, so only the first missing view is reported.
        missingId: {
            id = ViewIds.bg;
            ClickableImageView background = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ClickableImageView icon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.text;
            ClickableTextView text = (ClickableTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = ViewIds.timer;
            TimerTextView timer = (TimerTextView) ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout. Any other type throws
            // ClassCastException here.
            return new ClubBindingHolder(
                    (ConstraintLayout) rootView,
                    background,
                    icon,
                    text,
                    timer
            );
        }
        // getResourceName yields the full package:type/entry name, which makes the exception
        // message identify the layout's missing child.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(missingName)
        );
    }
}
