/*
 * Holds one shared puzzle as a Serializable object whose annotated fields Gson maps to JSON keys
 * such as user_id and comments_counter. Four further fields without SerializedName are filled by
 * setters and by updateFrom. updateFrom links the puzzle to a downloaded NorsaTia, or resets those
 * fields to -1 and false when there is none. Comment access creates the list on demand, and the
 * comment total reconciles the server counter with the loaded list. Equality and hashing use only
 * mIdentifier.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Puzzle implements Serializable {

  @SerializedName("user_id")
  String mUserId;

  @SerializedName("user")
  String mUser;

  @SerializedName("puzzle_path")
  String mPuzzlePath;

  @SerializedName("identifier")
  String mIdentifier;

  @SerializedName("network")
  String mNetwork;

  @SerializedName("title")
  String mTitle;

  /**
   * mLiked and mLikes are wrappers, so they can be null; isLiked and getLikesCount turn null into
   * false and 0, while getLiked and getLikes return it unchanged.
   */
  @SerializedName("liked")
  Boolean mLiked;
  @SerializedName("likes")
  Integer mLikes;

  @SerializedName("share")
  PuzzleShare mShare;

  @SerializedName("userinfo")
  LocaleInfo mUserInfo;

  @SerializedName("comments")
  List<SocialComment> mComments;

  @SerializedName("comments_counter")
  Integer mCommentsCount;

  /**
   * getShareDate reads this as milliseconds since the epoch.
   */
  @SerializedName("share_time")
  long mShareTime;

  /**
   * getMoveDate reads this as milliseconds since the epoch.
   */
  @SerializedName("move_time")
  long mMoveTime;

  /**
   * Taken from the NorsaTia by updateFrom, or set to a store for id -1 when there is none.
   */
  private PuzzleProgressStore mPuzzleCompleteness;
  private boolean mMaskedByDefault;
  /**
   * Stays 0 until a setter or updateFrom runs; updateFrom(null) sets it to -1.
   */
  private long mPackageId;
  private long mNorsaTiaId;

  public Puzzle(
      String user_id,
      String user,
      String puzzlePath,
      String identifier,
      String network,
      String title,
      Boolean liked,
      Integer likes,
      PuzzleShare share,
      LocaleInfo userInfo,
      List<SocialComment> comments,
      Integer commentsCount,
      long shareTime,
      long moveTime) {
    mUserId = user_id;
    mUser = user;
    mPuzzlePath = puzzlePath;
    mIdentifier = identifier;
    mNetwork = network;
    mTitle = title;
    mLiked = liked;
    mLikes = likes;
    mShare = share;
    mUserInfo = userInfo;
    mComments = comments;
    mCommentsCount = commentsCount;
    mShareTime = shareTime;
    mMoveTime = moveTime;
  }

  public Boolean getLiked() {
    return mLiked;
  }

  public boolean isMaskedByDefault() {
    return mMaskedByDefault;
  }

  public void removeComment(String localHash) {
    if (mComments != null) {
      // Removes only the first comment whose local hash matches. The break right after remove
      // stops the for-each before its iterator is used on the changed list, which would otherwise
      // throw ConcurrentModificationException.
      for (SocialComment comment : mComments) {
        if (comment.getLocalHash().equals(localHash)) {
          mComments.remove(comment);
          break;
        }
      }
    }
  }

  public void setComments(List<SocialComment> comments) {
    mComments = comments;
  }

  public void setCommentsCount(Integer commentsCount) {
    mCommentsCount = commentsCount;
  }

  public void setPuzzleCompleteness(PuzzleProgressStore completeness) {
    mPuzzleCompleteness = completeness;
  }

  public void setLiked(boolean value) {
    mLiked = value;
  }

  public void setLikes(int value) {
    mLikes = value;
  }

  /**
   * Sets whether the puzzle is masked by default.
   */
  public void setMaskedByDefault(boolean masked) {
    mMaskedByDefault = masked;
  }

  public void setPackageId(long packageId) {
    mPackageId = packageId;
  }

  public void setNorsaTiaId(long id) {
    mNorsaTiaId = id;
  }

  public void addComment(SocialComment comment) {
    // Goes through getComments, so a null list is first replaced by a new ArrayList; a list given
    // to setComments must allow add.
    getComments().add(comment);
  }

  public void updateFrom(NorsaTia downloadPuzzle) {
    // This branch needs downloadPuzzle.getPackage() to be non-null, and it leaves mMaskedByDefault
    // as it was; only the null branch clears it.
    if (downloadPuzzle != null) {
      setPackageId(downloadPuzzle.getPackage().getId());
      setNorsaTiaId(downloadPuzzle.getId());
      setPuzzleCompleteness(downloadPuzzle.getPuzzleCompleteness());
    } else {
      setPackageId(-1L);
      setNorsaTiaId(-1L);
      // An existing progress store is kept and only relinked to -1, so its other state survives; a
      // new store for -1 is made only when none exists.
      if (mPuzzleCompleteness != null) {
        mPuzzleCompleteness.setIdNorsaTia(-1L);
      } else {
        setPuzzleCompleteness(new PuzzleProgressStore(-1L));
      }
      setMaskedByDefault(false);
    }
  }

  public List<SocialComment> getComments() {
    // The list is created on demand, so callers such as addComment never get null, and later calls
    // to getCommentsTotal count from this list.
    if (mComments == null) {
      mComments = new ArrayList<>();
    }
    return mComments;
  }

  public Integer getCommentsCount() {
    return mCommentsCount;
  }

  public Integer getCommentsTotal() {
    // Takes the larger of the server counter and the loaded comments, with a null counter counted
    // as 0. For example, a counter of 5 with 3 comments gives 5, and a counter of 2 with 4
    // comments gives 4.
    Integer result = (mCommentsCount == null ? 0 : mCommentsCount);
    if (mComments == null) {
      return result;
    }
    return (result <= mComments.size() ? mComments.size() : result);
  }

  @Override
  public boolean equals(Object obj) {
    // Two puzzles are equal when their identifiers match, whatever their other fields hold;
    // hashCode uses the same field, so the two agree.
    if (obj instanceof Puzzle) {
      Puzzle puzzle = (Puzzle) obj;
      return mIdentifier.equals(puzzle.getIdentifier());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // A null identifier hashes to 0.
    return (mIdentifier == null ? 0 : mIdentifier.hashCode());
  }

  public PuzzleProgressStore getPuzzleCompleteness() {
    return mPuzzleCompleteness;
  }

  public String getIdentifier() {
    return mIdentifier;
  }

  public Boolean isLiked() {
    return (mLiked == null ? Boolean.FALSE : mLiked);
  }

  public Integer getLikesCount() {
    return (mLikes == null ? 0 : mLikes);
  }

  public Integer getLikes() {
    return mLikes;
  }

  public Date getMoveDate() {
    return new Date(mMoveTime);
  }

  public String getNetwork() {
    return mNetwork;
  }

  public long getPackageId() {
    return mPackageId;
  }

  public long getNorsaTiaId() {
    return mNorsaTiaId;
  }

  public String getDisplayIdentifier() {
    return IdentifierFormatter.format(mIdentifier);
  }

  public PuzzleShare getShare() {
    return mShare;
  }

  public Date getShareDate() {
    return new Date(mShareTime);
  }

  public String getTitle() {
    return mTitle;
  }

  public String getPictureUrl() {
    // Returns null for a null or empty mUser; otherwise it builds a fixed-format profile-picture
    // URL for the large size, with mUser as the path segment.
    if (mUser != null && mUser.length() > 0) {
      return "https://graph.facebook.com/" + mUser + "/picture?type=large";
    }
    return null;
  }

  public String getUserId() {
    return mUserId;
  }

  public LocaleInfo getUserInfo() {
    return mUserInfo;
  }

  public String getUser() {
    return mUser;
  }
}
