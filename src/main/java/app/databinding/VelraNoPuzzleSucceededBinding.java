/*
 * Binds dialog_feed_share_puzzle_succeeded: a close ImageView, a header ImageView and a title
 * TextView, plus the content sub-layout, which is wrapped in a
 * VelraNoPuzzleSucceededContentBinding. bind checks close_button, content, header and title in
 * that order. It binds the content sub-layout as soon as its view is found, so a child missing
 * inside content fails before header and title are checked. Both inflate overloads use bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import Xi.Ids;
import Xi.Layouts;

public final class VelraNoPuzzleSucceededBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final VelraNoPuzzleSucceededContentBinding content;

    @NonNull
    public final ImageView header;

    @NonNull
    public final TextView title;

    private VelraNoPuzzleSucceededBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull VelraNoPuzzleSucceededContentBinding content,
            @NonNull ImageView header, @NonNull TextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.content = content;
        this.header = header;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VelraNoPuzzleSucceededBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelraNoPuzzleSucceededBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives only layout params. It is attached separately by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.dialog_feed_share_puzzle_succeeded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VelraNoPuzzleSucceededBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the current lookup, so a break reports the first view of this layout
        // that was not found.
        missingId: {
            id = Ids.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = Ids.content;
            // The content sub-layout's root is fetched as a plain View, because the nested binding
            // casts it to its own root type.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The nested bind can throw its own NullPointerException for a missing child such as
            // finish_btn, or ClassCastException if this view is not a ConstraintLayout. Either
            // exception leaves this method before header is searched.
            VelraNoPuzzleSucceededContentBinding binding_content = VelraNoPuzzleSucceededContentBinding.bind(content);

            id = Ids.header;
            ImageView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = Ids.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The nested binding is stored as content instead of the raw view, so callers reach
            // its buttons and checkbox through content.
            return new VelraNoPuzzleSucceededBinding((ConstraintLayout) rootView, closeButton,
                    binding_content, header, title);
        }
        // Only IDs of this layout reach here. A failure inside the content binding reports that
        // binding's own ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
