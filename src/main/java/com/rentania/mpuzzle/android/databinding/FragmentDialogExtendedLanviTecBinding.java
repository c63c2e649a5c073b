/*
 * Inflates one dialog layout and binds its child views to typed fields, so callers can reach them
 * without their own lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds each child by id, and stops with a NullPointerException that names the first
 * required id it cannot find. The binding object only holds references to the views; it keeps no
 * other state and does not change the views.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

public final class FragmentDialogExtendedLanviTecBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View border;

    @NonNull
    public final ImageView close;

    /**
     * This holds the same object as rootView, not a child, because bind passes the cast root for
     * both arguments.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final View contentBg;

    @NonNull
    public final ImageView image;

    /**
     * This is the only child field that may be null: bind looks it up without any check, so a
     * layout without that id still binds.
     */
    @Nullable
    public final View imageAnchor;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TextView text;

    @NonNull
    public final RelativeLayout textContent;

    @NonNull
    public final TextView title;

    private FragmentDialogExtendedLanviTecBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
            @NonNull ImageView close, @NonNull ConstraintLayout content, @NonNull View contentBg,
            @NonNull ImageView image, @Nullable View imageAnchor, @NonNull Button nextButton, @NonNull TextView text,
            @NonNull RelativeLayout textContent, @NonNull TextView title) {
        this.rootView = rootView;
        this.border = border;
        this.close = close;
        this.content = content;
        this.contentBg = contentBg;
        this.image = image;
        this.imageAnchor = imageAnchor;
        this.nextButton = nextButton;
        this.text = text;
        this.textContent = textContent;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the top of the inflated tree, which is the view a caller adds to a window or
        // container.
        return rootView;
    }

    @NonNull
    public static FragmentDialogExtendedLanviTecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogExtendedLanviTecBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachToRoot is false, so any attaching happens through addView below. When
        // attachToParent is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.fragment_dialog_extended_cross_promo,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogExtendedLanviTecBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the constructor and
        // lands on the error path below; reaching the return means every required view was found.
        missingId: {
            id = R.id.border;
            View border = rootView.findViewById(id);
            if (border == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            // The root fills the content field, so no lookup is needed here; a root that is not a
            // ConstraintLayout makes this cast throw ClassCastException rather than the
            // missing-view error.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = com.rentania.mpuzzle.gp.R.id.content_bg;
            View contentBg = rootView.findViewById(id);
            if (contentBg == null) {
                break missingId;
            }

            id = com.appsflyer.R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // No id is recorded and no null check follows, so a missing anchor leaves imageAnchor
            // null instead of failing the bind.
            View imageAnchor = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.image_anchor);

            id = com.rentania.mpuzzle.gp.R.id.next_button;
            Button nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = butterknife.R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.text_content;
            RelativeLayout textContent = rootView.findViewById(id);
            if (textContent == null) {
                break missingId;
            }

            id = butterknife.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new FragmentDialogExtendedLanviTecBinding(content, border, close, content,
                    contentBg, image, imageAnchor, nextButton, text, textContent, title);
        }
        // id still holds the last id tried, which is the one whose lookup returned null. For
        // example, if the close view is absent, id equals R.id.close, and its resource name is put
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
