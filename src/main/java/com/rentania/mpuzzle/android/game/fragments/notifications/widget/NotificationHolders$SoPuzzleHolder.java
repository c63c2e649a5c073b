/*
 * Shared base for social puzzle rows. It binds the link, the puzzle view and the avatar strip,
 * builds avatar URLs from user ids, and collects and shows the other users in a group. Subclasses
 * choose which user an item stands for through getUserId, and both the deduplication and the
 * avatars rely on that choice.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.rentania.mpuzzle.android.social.objects.FeedItem;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.picasso.AvatarFrameTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

abstract class NotificationHolders$SoPuzzleHolder extends NotificationHolders$TextHolder {
  @BindView
  TextView mLink;
  @BindView
  NotificationPuzzleView mPuzzle;
  @BindView
  ViewGroup mAvatarsContainer;

  NotificationHolders$SoPuzzleHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
    super(itemView, listener);
  }

  /**
   * Places the user id into the path of a large profile picture URL on a public graph service.
   */
  static String getAvatarUrl(String userId) {
    return "https://graph.facebook.com/" + userId + "/picture?type=large";
  }

  /**
   * Keeps first-seen order while skipping the target user and any repeats; for example, ids A, B,
   * B, C with target A give [B, C].
   */
  List<String> getOtherNotificationUsers(List<FeedItem> items, String targetUserId) {
    FeedItem item;
    List<String> users = new ArrayList<>();
    for (int i = 0; i < items.size(); ++i) {
      item = items.get(i);
      String userId = getUserId(item);
      // targetUserId must not be null, because equals is called on it.
      if (!targetUserId.equals(userId)) {
        if (!users.contains(userId)) {
          users.add(userId);
        }
      }
    }

    return users;
  }

  abstract String getUserId(FeedItem item);

  void setupOtherUsersContainer(List<String> users) {
    if (users == null || users.isEmpty()) {
      mAvatarsContainer.setVisibility(View.GONE);
    } else {
      mAvatarsContainer.setVisibility(View.VISIBLE);
      int childCount = mAvatarsContainer.getChildCount();
      int size = users.size();
      // Only as many avatars as the container has child views are shown. Extra users are dropped
      // and spare children are hidden; for example, 3 children and 5 users show the first 3.
      for (int i = 0; i < childCount; ++i) {
        ImageView avatar = (ImageView) mAvatarsContainer.getChildAt(i);
        if (i >= size) {
          avatar.setVisibility(View.GONE);
        } else {
          avatar.setVisibility(View.VISIBLE);
          Picasso.get()
                  .load(getAvatarUrl(users.get(i)))
                  .transform(new AvatarFrameTransform(avatar.getContext(), R.drawable.notification_frame_user_avatar))
                  .into(avatar);
        }
      }
    }
  }
}
