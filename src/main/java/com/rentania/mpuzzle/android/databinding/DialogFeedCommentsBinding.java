/*
 * Gives typed access to the views of the dialog_feed_comments layout, rooted in a RelativeLayout
 * and including a project CircularImageView for the avatar. inflate builds the tree and passes it
 * to bind, which finds each required child by id in a fixed order and throws as soon as one is
 * missing. The root view is stored twice, as the private root and as the public commentsRoot
 * field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.gp.R;

public final class DialogFeedCommentsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the project's CircularImageView, so the view with this id in the layout must be
     * that class or a subclass of it.
     */
    @NonNull
    public final CircularImageView avatar;

    @NonNull
    public final View blackView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RelativeLayout commentContent;

    @NonNull
    public final ImageView commentHeader;

    @NonNull
    public final EditText commentText;

    @NonNull
    public final RelativeLayout commentsBg;

    /**
     * The same object getRoot() returns; bind assigns the root here instead of searching for it.
     */
    @NonNull
    public final RelativeLayout commentsRoot;

    @NonNull
    public final TextView commentsTitleText;

    @NonNull
    public final RelativeLayout messagesContainer;

    @NonNull
    public final RecyclerView messagesList;

    @NonNull
    public final TextView noComments;

    private DialogFeedCommentsBinding(@NonNull RelativeLayout rootView,
            @NonNull CircularImageView avatar, @NonNull View blackView, @NonNull ImageView close,
            @NonNull RelativeLayout commentContent, @NonNull ImageView commentHeader,
            @NonNull EditText commentText, @NonNull RelativeLayout commentsBg,
            @NonNull RelativeLayout commentsRoot, @NonNull TextView commentsTitleText,
            @NonNull RelativeLayout messagesContainer, @NonNull RecyclerView messagesList,
            @NonNull TextView noComments) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.blackView = blackView;
        this.close = close;
        this.commentContent = commentContent;
        this.commentHeader = commentHeader;
        this.commentText = commentText;
        this.commentsBg = commentsBg;
        this.commentsRoot = commentsRoot;
        this.commentsTitleText = commentsTitleText;
        this.messagesContainer = messagesContainer;
        this.messagesList = messagesList;
        this.noComments = noComments;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated tree detached from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedCommentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides layout params; with attachToParent true, the addView below
        // attaches the view and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_feed_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedCommentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each required step sets id before its lookup, so on a break id still names the view that
        // failed.
        missingId: {
            id = R.id.avatar;
            CircularImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.black_view;
            // blackView is typed as plain View, so any widget class with this id satisfies the
            // lookup.
            View blackView = rootView.findViewById(id);
            if (blackView == null) {
                break missingId;
            }

            // close takes its id from com.evrito.mopub.R. The lookup compares only the integer, so
            // it must match the id in the layout.
            id = com.evrito.mopub.R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.comment_content;
            RelativeLayout commentContent = rootView.findViewById(id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.comment_header;
            ImageView commentHeader = rootView.findViewById(id);
            if (commentHeader == null) {
                break missingId;
            }

            id = R.id.comment_text;
            EditText commentText = rootView.findViewById(id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.comments_bg;
            RelativeLayout commentsBg = rootView.findViewById(id);
            if (commentsBg == null) {
                break missingId;
            }

            // No lookup and no null check here: the root itself is used, and id keeps the value of
            // the previous step since it is not reassigned.
            RelativeLayout commentsRoot = (RelativeLayout) rootView;

            id = R.id.comments_title_text;
            TextView commentsTitleText = rootView.findViewById(id);
            if (commentsTitleText == null) {
                break missingId;
            }

            id = R.id.messages_container;
            RelativeLayout messagesContainer = rootView.findViewById(id);
            if (messagesContainer == null) {
                break missingId;
            }

            id = R.id.messages_list;
            RecyclerView messagesList = rootView.findViewById(id);
            if (messagesList == null) {
                break missingId;
            }

            id = R.id.no_comments;
            TextView noComments = rootView.findViewById(id);
            if (noComments == null) {
                break missingId;
            }

            // Both the root and commentsRoot receive the same view, cast once each to
            // RelativeLayout.
            return new DialogFeedCommentsBinding((RelativeLayout) rootView, avatar, blackView, close,
                    commentContent, commentHeader, commentText, commentsBg, commentsRoot,
                    commentsTitleText, messagesContainer, messagesList, noComments);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if messages_list is absent, every earlier check passes, id equals
        // R.id.messages_list at the break, and the exception names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
