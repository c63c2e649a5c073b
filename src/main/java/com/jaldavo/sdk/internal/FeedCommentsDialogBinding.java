/*
 * View binding for the layout LayoutResourceIds.dialog_feed_comments: inflate creates the view
 * tree, and bind looks up eleven child views by ID and stores them in final fields together with
 * the root. If any of these children is missing, bind throws a NullPointerException naming that
 * ID's resource, so a returned binding has no null fields. The root must be a RelativeLayout, and
 * it is kept twice: as the private rootView that getRoot returns and as the public rootLayout.
 */
package com.jaldavo.sdk.internal;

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

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedCommentsDialogBinding implements ViewBinding {
  /**
   * Same object as rootLayout; this is the reference getRoot hands out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView avatarView;

  @NonNull
  public final View blackView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout commentContent;

  @NonNull
  public final ImageView commentHeader;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout commentsBackground;

  /**
   * Not a child lookup: bind fills this with the root view itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView commentsTitleText;

  @NonNull
  public final RelativeLayout messagesContainer;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final TextView noCommentsText;

  private FeedCommentsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView avatarView, @NonNull View blackView,
      @NonNull ImageView closeButton, @NonNull RelativeLayout commentContent,
      @NonNull ImageView commentHeader, @NonNull EditText commentText,
      @NonNull RelativeLayout commentsBackground, @NonNull RelativeLayout rootLayout,
      @NonNull TextView commentsTitleText, @NonNull RelativeLayout messagesContainer,
      @NonNull RecyclerView messagesList, @NonNull TextView noCommentsText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.blackView = blackView;
    this.closeButton = closeButton;
    this.commentContent = commentContent;
    this.commentHeader = commentHeader;
    this.commentText = commentText;
    this.commentsBackground = commentsBackground;
    this.rootLayout = rootLayout;
    this.commentsTitleText = commentsTitleText;
    this.messagesContainer = messagesContainer;
    this.messagesList = messagesList;
    this.noCommentsText = noCommentsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCommentsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so here parent only supplies layout
    // parameters and the child is added in the next step; a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(LayoutResourceIds.dialog_feed_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the tree has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FeedCommentsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the view that was not
    // found, and the code after the block turns that id into the error message.
    missingId: {
      id = FeedCommentsViewIds.avatar;
      CircularImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.black_view;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.comment_content;
      RelativeLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.comment_header;
      ImageView commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.comments_bg;
      RelativeLayout commentsBackground = ViewBindings.findChildViewById(rootView, id);
      if (commentsBackground == null) {
        break missingId;
      }

      // A cast rather than a lookup; throws ClassCastException if the inflated root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = FeedCommentsViewIds.comments_title_text;
      TextView commentsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitleText == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.messages_container;
      RelativeLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = FeedCommentsViewIds.no_comments;
      TextView noCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView is passed again as the private
      // root alongside rootLayout.
      return new FeedCommentsDialogBinding((RelativeLayout) rootView, avatarView, blackView,
          closeButton, commentContent, commentHeader, commentText, commentsBackground, rootLayout,
          commentsTitleText, messagesContainer, messagesList, noCommentsText);
    }
    // getResourceName turns the integer id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
