/*
 * Binds the dialog_feed_comments layout into one object holding the root RelativeLayout and its
 * comment-dialog views. inflate builds the tree and hands the root to bind. bind finds eleven
 * views by id in a fixed order and reuses the root itself as commentsContainer. The first lookup
 * that returns null ends the search, and a NullPointerException is thrown carrying that view's
 * resource name. The binding keeps no state besides these view references.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;

import Xi.Ids;
import Xi.Layouts;

/**
 * ViewBinding class for the layout `dialog_feed_comments`.
 */
public final class FeedCommentsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView avatarView;

  @NonNull
  public final View blackView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RelativeLayout commentContentLayout;

  @NonNull
  public final ImageView commentHeaderView;

  @NonNull
  public final EditText commentTextField;

  @NonNull
  public final RelativeLayout commentsBgLayout;

  /**
   * commentsContainer is the same object as rootView. bind assigns the root itself here rather
   * than searching for a child, so anything done through this field acts on the dialog's root
   * layout.
   */
  @NonNull
  public final RelativeLayout commentsContainer;

  @NonNull
  public final TextView commentsTitleView;

  @NonNull
  public final RelativeLayout messagesContainer;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final TextView noCommentsView;

  private FeedCommentsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView avatarView, @NonNull View blackView, @NonNull ImageView closeView,
      @NonNull RelativeLayout commentContentLayout, @NonNull ImageView commentHeaderView,
      @NonNull EditText commentTextField, @NonNull RelativeLayout commentsBgLayout,
      @NonNull RelativeLayout commentsContainer, @NonNull TextView commentsTitleView,
      @NonNull RelativeLayout messagesContainer, @NonNull RecyclerView messagesList,
      @NonNull TextView noCommentsView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.blackView = blackView;
    this.closeView = closeView;
    this.commentContentLayout = commentContentLayout;
    this.commentHeaderView = commentHeaderView;
    this.commentTextField = commentTextField;
    this.commentsBgLayout = commentsBgLayout;
    this.commentsContainer = commentsContainer;
    this.commentsTitleView = commentsTitleView;
    this.messagesContainer = messagesContainer;
    this.messagesList = messagesList;
    this.noCommentsView = noCommentsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCommentsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCommentsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so a non-null parent only supplies layout params. The
    // root is added by addView only when attachToParent is true, and a null parent in that case
    // fails at addView.
    View root = inflater.inflate(Layouts.dialog_feed_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCommentsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out of the labeled block with id left
    // at the missing view's id. Views already found are simply discarded.
    missingId: {
      id = Ids.avatar;
      // findChildViewById searches rootView's children and their descendants but not rootView
      // itself. That is why the root's own role, commentsContainer, is filled without a lookup.
      CircularImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = Ids.black_view;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = Ids.close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = Ids.comment_content;
      RelativeLayout commentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentContentLayout == null) {
        break missingId;
      }

      id = Ids.comment_header;
      ImageView commentHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderView == null) {
        break missingId;
      }

      id = Ids.comment_text;
      EditText commentTextField = ViewBindings.findChildViewById(rootView, id);
      if (commentTextField == null) {
        break missingId;
      }

      id = Ids.comments_bg;
      RelativeLayout commentsBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsBgLayout == null) {
        break missingId;
      }

      // No lookup happens here; the root view serves as the comments container. The root must
      // therefore be a RelativeLayout, both for this cast and for the cast passed to the
      // constructor.
      RelativeLayout commentsContainer = (RelativeLayout) rootView;

      id = Ids.comments_title_text;
      TextView commentsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitleView == null) {
        break missingId;
      }

      id = Ids.messages_container;
      RelativeLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = Ids.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = Ids.no_comments;
      TextView noCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsView == null) {
        break missingId;
      }

      return new FeedCommentsDialogBinding((RelativeLayout) rootView, avatarView, blackView,
          closeView, commentContentLayout, commentHeaderView, commentTextField, commentsBgLayout,
          commentsContainer, commentsTitleView, messagesContainer, messagesList, noCommentsView);
    }
    // getResourceName converts the int id back into its package:type/name form for the message. It
    // runs only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
