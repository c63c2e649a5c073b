/*
 * Gives typed access to the views of one inflated layout. inflate builds the tree from
 * GdprLayoutIds.fragment_gdpr, adds it to a parent if asked, and hands the root to bind. bind
 * looks up each child by its GdprViewIds id. It either returns a binding that holds all of them or
 * throws, naming the first required id it could not find. Only buttonsPanel may be absent; every
 * other field is non-null once a binding exists.
 */
package app.gdpr.ui;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ids.GdprLayoutIds;
import res.ids.GdprViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The constructor is private, so instances come only from bind, and every field comes from one
 * lookup pass over the same root.
 */
public final class GdprBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Button agreeButton;

    @NonNull
    public final RelativeLayout body;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView bodyText2;

    /**
     * Nullable because bind fetches it without the missing-id check, so the layout may leave this
     * panel out; check for null before use.
     */
    @Nullable
    public final LinearLayout buttonsPanel;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final LinearLayout head;

    @NonNull
    public final Button learnMoreButton;

    private GdprBinding(@NonNull RelativeLayout root, @NonNull Button agreeButton,
            @NonNull RelativeLayout body, @NonNull TextView bodyText, @NonNull TextView bodyText2,
            @Nullable LinearLayout buttonsPanel, @NonNull RelativeLayout content,
            @NonNull LinearLayout head, @NonNull Button learnMoreButton) {
        this.root = root;
        this.agreeButton = agreeButton;
        this.body = body;
        this.bodyText = bodyText;
        this.bodyText2 = bodyText2;
        this.buttonsPanel = buttonsPanel;
        this.content = content;
        this.head = head;
        this.learnMoreButton = learnMoreButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GdprBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the inflater has no parent from which to build
        // layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so root is the inflated
        // layout itself and not the parent, which is what bind expects. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(GdprLayoutIds.fragment_gdpr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GdprBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // A null from any required lookup breaks out of this labeled block, skipping the return
        // and reaching the throw. For example, if body_text2 is absent, the four lookups before it
        // succeed and the message names the resource for GdprViewIds.body_text2.
        missingId: {
            id = GdprViewIds.agree_button;
            Button agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            id = GdprViewIds.body;
            RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = GdprViewIds.body_text;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = GdprViewIds.body_text2;
            TextView bodyText2 = ViewBindings.findChildViewById(rootView, id);
            if (bodyText2 == null) {
                break missingId;
            }

            // There is no null check here and id is not updated, so a missing panel neither stops
            // binding nor shows up in the error message.
            LinearLayout buttonsPanel = ViewBindings.findChildViewById(rootView, GdprViewIds.buttons_panel);

            id = GdprViewIds.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = GdprViewIds.head;
            LinearLayout head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = GdprViewIds.learn_more_button;
            Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type fails
            // here with ClassCastException.
            return new GdprBinding((RelativeLayout) rootView, agreeButton, body, bodyText,
                    bodyText2, buttonsPanel, content, head, learnMoreButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
