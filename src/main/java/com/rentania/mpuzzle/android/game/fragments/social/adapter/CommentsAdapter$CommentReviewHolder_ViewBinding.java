/*
 * Attaches the comment row's three views to a CommentsAdapter.CommentReviewHolder by resource id
 * and detaches them again; unbind() must be called at most once, because a second call finds the
 * target already cleared and throws.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class CommentsAdapter$CommentReviewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private CommentsAdapter.CommentReviewHolder target;

  @UiThread
  public CommentsAdapter$CommentReviewHolder_ViewBinding(CommentsAdapter.CommentReviewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails fast if the layout lacks the id or the view has another type,
    // naming the field in the error.
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.desc, "field 'description'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.CommentReviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic = null;
    target.description = null;
    target.avatar = null;
  }
}
