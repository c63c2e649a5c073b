/*
 * Represents a shared puzzle from the social API and links it to a local puzzle. Gson fills the
 * @SerializedName fields. The private fields without such names hold local state, set through bind
 * and the setters. Getters such as getLikes, getLiked and getCommentsCounter turn null server
 * values into defaults, and getComments creates its list lazily. Equality depends only on the
 * identifier.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.utils.HashUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SoPuzzle implements Serializable {

    private long mPackageId;
    private long mNorsaTiaId;
    private NorsaTia mPuzzleCompleteness;
    private boolean mMaskedByDefault;
    private boolean mDownloaded;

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

    @SerializedName("liked")
    Boolean mLiked;

    @SerializedName("likes")
    Integer mLikes;

    @SerializedName("share")
    ShareWorldSetting mShare;

    @SerializedName("userinfo")
    SoUserInfo mUserInfo;

    @SerializedName("comments")
    List<SoComment> mComments;

    @SerializedName("comments_counter")
    Integer mCommentsCount;

    /**
     * Epoch milliseconds, which getShareTime wraps in a Date. The field is primitive, so an absent
     * key leaves it at 0.
     */
    @SerializedName("share_time")
    long mShareTime;

    @SerializedName("move_time")
    long mMoveTime;

    public SoPuzzle(String userId, String user, String puzzlePath, String identifier, String network, String title, Boolean liked, Integer likes, ShareWorldSetting share, SoUserInfo userInfo, List<SoComment> comments, Integer commentsCounter, long shareTime, long moveTime) {
        mUserId = userId;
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
        mCommentsCount = commentsCounter;
        mShareTime = shareTime;
        mMoveTime = moveTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserNetworkId() {
        return mUser;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getNetwork() {
        return mNetwork;
    }

    public void setLikes(int likes) {
        mLikes = likes;
    }

    public void setLiked(boolean liked) {
        mLiked = liked;
    }

    /**
     * Replaces a null list with an empty ArrayList and keeps it, so addComment and callers can
     * append without a null check.
     */
    public List<SoComment> getComments() {
        if (mComments == null) {
            mComments = new ArrayList<>();
        }
        return mComments;
    }

    /**
     * Returns the raw boxed count, which may be null, whereas getLikes returns 0 in that case.
     */
    public Integer getLikesCount() {
        return mLikes;
    }

    public Integer getCommentsCount() {
        return mCommentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.mCommentsCount = commentsCount;
    }

    /**
     * Appends to the list from getComments without touching mCommentsCount. getCommentsCounter
     * then reports the larger of the counter and the list size.
     */
    public void addComment(SoComment comment) {
        getComments().add(comment);
    }

    public SoUserInfo getUserInfo() {
        return mUserInfo;
    }

    public Boolean isLiked() {
        return mLiked;
    }

    /**
     * Returns the large Graph picture URL for mUser, or null when mUser is null or empty.
     */
    public String getUserAvatar() {
        if (mUser != null && mUser.length() > 0) {
            return "https://graph.facebook.com/" + mUser + "/picture?type=large";
        }
        return null;
    }

    /**
     * Removes the first comment whose local hash matches and returns at once. Returning right
     * after remove keeps the for-each iterator from advancing over the changed list. Does nothing
     * when the list is null or no hash matches.
     */
    public void removeComment(String localHash) {
        if (mComments != null) {
            for (SoComment comment : mComments) {
                if (comment.getLocalHash().equals(localHash)) {
                    mComments.remove(comment);
                    return;
                }
            }
        }
    }

    public void setComments(List<SoComment> comments) {
        mComments = comments;
    }

    public Date getShareTime() {
        return new Date(mShareTime);
    }

    public Date getMoveTime() {
        return new Date(mMoveTime);
    }

    public NorsaTia getCompleteness() {
        return mPuzzleCompleteness;
    }

    public void setCompleteness(NorsaTia completeness) {
        mPuzzleCompleteness = completeness;
    }

    public long getPackageId() {
        return mPackageId;
    }

    public void setPackageId(long packageId) {
        mPackageId = packageId;
    }

    public long getNorsaTiaId() {
        return mNorsaTiaId;
    }

    public void setNorsaTiaId(long norsaTiaId) {
        mNorsaTiaId = norsaTiaId;
    }

    public boolean isMaskedByDefault() {
        return mMaskedByDefault;
    }

    public void setMaskedByDefault(boolean maskedByDefault) {
        this.mMaskedByDefault = maskedByDefault;
    }

    public void setDownloaded(boolean downloaded) {
        mDownloaded = downloaded;
    }

    public ShareWorldSetting getShare() {
        return mShare;
    }

    /**
     * With a puzzle, copies its parent's id as the package id, along with its own id and
     * completeness; masking is left as is. With null, sets both ids to -1, gives the existing
     * completeness id -1 or creates NorsaTia(-1), and turns masking off.
     */
    public void bind(Puzzle puzzle) {
        if (puzzle != null) {
            setPackageId(puzzle.getParent().getId());
            setNorsaTiaId(puzzle.getId());
            setCompleteness(puzzle.getCompleteness());
            return;
        }
        setPackageId(-1L);
        setNorsaTiaId(-1L);
        if (mPuzzleCompleteness != null) {
            mPuzzleCompleteness.setIdNorsaTia(-1L);
        } else {
            setCompleteness(new NorsaTia(-1L));
        }
        setMaskedByDefault(false);
    }

    /**
     * Hashes mIdentifier with HashUtils.md5, so equal identifiers give equal local keys.
     */
    public String getPuzzleLocalIdentifier() {
        return HashUtils.md5(mIdentifier);
    }

    /**
     * Returns the larger of the server counter (null counts as 0) and the loaded list size. For
     * example, counter 5 with 3 loaded gives 5, counter null with 2 loaded gives 2, and a null
     * list gives the counter alone.
     */
    public Integer getCommentsCounter() {
        int commentsCounter = mCommentsCount == null ? 0 : mCommentsCount;
        if (mComments == null) {
            return commentsCounter;
        }
        if (commentsCounter > mComments.size()) {
            return commentsCounter;
        }
        return mComments.size();
    }

    public Integer getLikes() {
        return mLikes == null ? 0 : mLikes;
    }

    public Boolean getLiked() {
        return mLiked == null ? false : mLiked;
    }

    /**
     * Puzzles are equal when their identifiers are equal, which matches hashCode, since it hashes
     * only mIdentifier (0 when null).
     */
    @Override
    public boolean equals(Object o) {

        if (o instanceof SoPuzzle) {
            return mIdentifier.equals(((SoPuzzle) o).getIdentifier());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return mIdentifier == null ? 0 : mIdentifier.hashCode();
    }
}
