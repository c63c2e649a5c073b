/*
 * Static in-memory cache for the friend list and for puzzle feed lists keyed by CacheType. The
 * friend getters split the list into active and inactive friends, while the feed methods hand out,
 * replace or clear the list for each type. soPuzzleChanged pushes one puzzle's update or deletion
 * into every cached list. bindCompletenessStats refreshes each cached puzzle's completeness from
 * StatsManager.
 */
package com.rentania.mpuzzle.android.api;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.CacheType;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.android.user.stats.StatsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoDataHolder {

    public static void setFriends(ArrayList<SoUserFriend> arrayList) {
        friends = arrayList;
    }

    public static ArrayList<SoUserFriend> getFriends() {
        return friends;
    }
    private static ArrayList<SoUserFriend> friends;

    private static ConcurrentHashMap<CacheType, List<SoPuzzle>> feedPuzzlesMap = new ConcurrentHashMap<>();

    /**
     * Inactive friends count as invitable and active ones as invited; a null friend list gives an
     * empty result rather than null.
     */
    public static ArrayList<SoUserFriend> getInvitableFriends() {
        ArrayList<SoUserFriend> invitable = new ArrayList<>();
        if (friends != null)
            for (SoUserFriend item : friends) {
                if (!item.isActive())
                    invitable.add(item);
            }
        return invitable;
    }

    public static ArrayList<SoUserFriend> getInvitedFriends() {
        ArrayList<SoUserFriend> invited = new ArrayList<>();
        if (friends != null)
            for (SoUserFriend item : friends) {
                if (item.isActive())
                    invited.add(item);
            }
        return invited;
    }

    /**
     * A missing type gets a new empty list that is stored before being returned, so callers
     * receive the same list object the cache holds.
     */
    public static List<SoPuzzle> getCachedFeedPuzzles(CacheType type) {
        List<SoPuzzle> result = feedPuzzlesMap.get(type);
        if (result == null) {
            result = new ArrayList<>();
            feedPuzzlesMap.put(type, result);
        }
        return result;
    }

    public static void setCachedFeedPuzzles(CacheType type, List<SoPuzzle> puzzleList) {
        feedPuzzlesMap.put(type, puzzleList);
    }

    public static void dropCachedFeedPuzzles() {
        feedPuzzlesMap.clear();
    }

    /**
     * Matches puzzles by identifier ignoring case and applies the action to every match in every
     * cached list. updated swaps in the passed object, delete_progress calls bind(null) on the
     * cached copy, and delete removes the puzzle only from MY_PUZZLES, leaving it in the other
     * feeds. The stored lists must support ListIterator.set and remove for these actions.
     */
    public static void soPuzzleChanged(SoPuzzle puzzle, Action action) {
        if (feedPuzzlesMap == null) return;

        for (Map.Entry<CacheType, List<SoPuzzle>> entry : feedPuzzlesMap.entrySet()) {
            CacheType key = entry.getKey();
            ListIterator<SoPuzzle> iterator = entry.getValue().listIterator();

            while (iterator.hasNext()) {
                SoPuzzle p = iterator.next();
                if (p.getIdentifier().equalsIgnoreCase(puzzle.getIdentifier())) {
                    switch (action) {
                        case updated:
                            iterator.set(puzzle);
                            break;
                        case delete_progress:
                            p.bind(null);
                            break;
                        case delete:
                            if (key == CacheType.MY_PUZZLES) {
                                //remove completely
                                iterator.remove();
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Recomputes completeness for each cached puzzle from StatsManager, using the
     * "CommunityImages" key and the puzzle's local identifier.
     */
    public static void bindCompletenessStats() {
        if (feedPuzzlesMap == null) return;

        for (Map.Entry<CacheType, List<SoPuzzle>> entry : feedPuzzlesMap.entrySet()) {
            ListIterator<SoPuzzle> iterator = entry.getValue().listIterator();
            while (iterator.hasNext()) {
                SoPuzzle item = iterator.next();
                item.setCompleteness(
                        StatsManager.getInstance().fillCompletenessFromStats(
                                "CommunityImages", item.getPuzzleLocalIdentifier(), null
                        )
                );
            }
        }
    }

    public enum Action {
        updated,
        delete_progress,
        delete
    }
}
