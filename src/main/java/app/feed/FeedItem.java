/*
 * Holds one row of a social feed list, tagged by an ItemType that decides which of its optional
 * fields matter. A row carries either a puzzle or a sort filter, never both, depending on the
 * constructor used. It also carries mutable display state: a date label, a delete selection flag
 * and a glow-medal animation flag. Only PUZZLE rows can produce a relative time label.
 */
package app.feed;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialDateFormatter;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.Date;

public class FeedItem {
    private ItemType type;
    private String dateLabel;
    private boolean selectedToDelete;
    private boolean needGlowMedalAnimation;
    private SoPuzzle puzzle;
    private FeedSort filter;

    /**
     * The cast is needed because a bare null would match both two-argument constructors; this one
     * picks the puzzle overload and leaves the puzzle null.
     */
    public FeedItem(ItemType type) {
        this(type, (SoPuzzle) null);
    }

    public FeedItem(ItemType type, SoPuzzle puzzle) {
        this.type = type;
        this.puzzle = puzzle;
    }

    public FeedItem(ItemType type, FeedSort filter) {
        this.type = type;
        this.filter = filter;
    }

    public boolean isSelectedToDelete() {
        return selectedToDelete;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public FeedSort getFilter() {
        return filter;
    }

    public SoPuzzle getPuzzle() {
        return puzzle;
    }

    /**
     * Formats the puzzle's move time for PUZZLE rows and returns null for every other type; a
     * PUZZLE row built without a puzzle throws NullPointerException here.
     */
    public String getTimeAgoLabel() {
        if (type == ItemType.PUZZLE) {
            Date date = puzzle.getMoveTime();
            return SocialDateFormatter.getInstance().getFormattedDate(date);
        }
        return null;
    }

    public ItemType getType() {
        return type;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public void setSelectedToDelete(boolean selectedToDelete) {
        this.selectedToDelete = selectedToDelete;
    }

    /**
     * Throws NullPointerException if the row was built with a null type.
     */
    @Override
    public String toString() {
        return type.toString();
    }

    public boolean isNeedGlowMedalAnimation() {
        return needGlowMedalAnimation;
    }

    public void setNeedGlowMedalAnimation(boolean needGlowMedalAnimation) {
        this.needGlowMedalAnimation = needGlowMedalAnimation;
    }

    public enum ItemType {
        DATE,
        PUZZLE,
        BUTTON_ADD,
        BUTTON_EMPTY,
        LOAD_PLACEHOLDER,
        FOOTER_PUBLISH_PHOTOS,
        FOOTER_FACEBOOK,
        FOOTER_INVITE_FRIENDS_FACEBOOK
    }
}
