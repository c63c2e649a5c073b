/*
 * Binds the fragment_gdpr layout, whose root is a RelativeLayout, and exposes its two buttons, two
 * body texts and the surrounding layouts as fields. inflate inflates the layout without attaching
 * it, attaches it by hand if asked, and hands the root to bind. bind looks up the children by ID
 * in a fixed order inside a labeled block. A missing required child ends the block and leads to a
 * NullPointerException naming that resource, while the buttons panel may be absent.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GdprBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button agreeButton;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView bodyText2;
    /**
     * Unlike the other views, this one may be null, because bind looks it up without a null check.
     */
    @Nullable
    public final LinearLayout buttonsPanel;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout headLayout;
    @NonNull
    public final Button learnMoreButton;

    private GdprBinding(@NonNull RelativeLayout rootLayout, @NonNull Button agreeButton,
                        @NonNull RelativeLayout bodyLayout, @NonNull TextView bodyText, @NonNull TextView bodyText2,
                        @Nullable LinearLayout buttonsPanel, @NonNull RelativeLayout contentLayout,
                        @NonNull LinearLayout headLayout, @NonNull Button learnMoreButton) {
        this.rootLayout = rootLayout;
        this.agreeButton = agreeButton;
        this.bodyLayout = bodyLayout;
        this.bodyText = bodyText;
        this.bodyText2 = bodyText2;
        this.buttonsPanel = buttonsPanel;
        this.contentLayout = contentLayout;
        this.headLayout = headLayout;
        this.learnMoreButton = learnMoreButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the new root rather than parent.
        View root = inflater.inflate(GdprLayoutIds.fragment_gdpr, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, despite the nullable
            // annotation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GdprBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID currently being looked up, so after a break it names the first
        // missing required view.
        missingId:
        {
            id = ViewIds18.agree_button;
            Button agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            id = ViewIds18.body;
            RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds18.body_text;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds18.body_text2;
            TextView bodyText2 = ViewBindings.findChildViewById(rootView, id);
            if (bodyText2 == null) {
                break missingId;
            }

            // This ID is not stored in id and a null result is kept, so a layout without the panel
            // still binds.
            LinearLayout buttonsPanel = ViewBindings.findChildViewById(rootView, ViewIds18.buttons_panel);

            id = ViewIds18.content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds18.head;
            LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            id = ViewIds18.learn_more_button;
            Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreButton == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException. The
            // lookups above run in the order agree, body, body_text, body_text2, content, head,
            // learn_more, and that order decides which missing view is reported first.
            return new GdprBinding((RelativeLayout) rootView, agreeButton, bodyLayout,
                    bodyText, bodyText2, buttonsPanel, contentLayout, headLayout,
                    learnMoreButton);
        }
        // getResourceName turns the numeric ID into its full resource name for the message; it
        // throws Resources.NotFoundException if the ID is unknown.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
