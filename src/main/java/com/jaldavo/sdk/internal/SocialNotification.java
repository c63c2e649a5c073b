/*
 * Notification payload mapped by Gson, with each field bound to its JSON key through
 * SerializedName, for example msg_id to msgId. It carries a puzzle, comment, like and friend as
 * public mutable fields, and setMsgId is the only setter.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.google.gson.annotations.SerializedName;

public class SocialNotification {
   @SerializedName("puzzle")
   public Puzzle puzzle;
   @SerializedName("comment")
   public SocialComment comment;
   @SerializedName("like")
   public Friend like;
   @SerializedName("friend")
   public SoUserFriend friend;
   @SerializedName("msg_id")
   public String msgId;

   public SocialNotification(Puzzle puzzle, SocialComment comment, Friend like, SoUserFriend friend, String msgId) {
      this.puzzle = puzzle;
      this.comment = comment;
      this.like = like;
      this.friend = friend;
      this.msgId = msgId;
   }

   public void setMsgId(String msgId) {
      this.msgId = msgId;
   }
}
