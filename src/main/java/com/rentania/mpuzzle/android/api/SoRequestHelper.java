/*
 * Static helpers that turn social actions into server requests: paged puzzle feeds, the friend
 * list, likes, comments, daily-unlock asks, unsharing and share uploads. Each method makes a fresh
 * params builder, fills it from its arguments, builds a Bundle and passes it with a RequestType to
 * Client.getInstance().executeRequest. Only sharePuzzle returns anything: the ticket of the
 * request it starts. Methods that act on one SoPuzzle derive the src field from its share setting:
 * world when getShareWorld() is true, friends otherwise.
 */
package com.rentania.mpuzzle.android.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.api.builder.so.PuzzleLikeParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.so.ShareTypeSrc;
import com.rentania.mpuzzle.android.api.builder.so.SoApiBaseParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.so.SoCommentParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.so.SoFriendParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.so.UnshareParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.so.UploadParamsBuilder;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoRequestFriend;
import com.rentania.mpuzzle.android.social.objects.ShareWorldSetting;
import com.rentania.mpuzzle.android.social.objects.SoShare;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.android.social.objects.SoUserInfo;
import com.rentania.utils.ResUtils;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class SoRequestHelper {

    /**
     * Values sent as the friend-feed filter; toString gives the string sent on the wire, so
     * filter_friend_new becomes "friend_new".
     */
    public enum FilterType {
        filter_new("new"),
        filter_friend_new("friend_new");

        private final String name;

        FilterType(String name) {
            this.name = name;
        }

        /**
         * Compares with the wire string, not the constant name: equalsName("new") is true for
         * filter_new, equalsName("filter_new") is false, and null gives false instead of throwing.
         */
        public boolean equalsName(String otherName) {
            return otherName != null && name.equals(otherName);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * start and stop go to the builder unchanged, and no check that start <= stop is made here.
     * The feed methods below follow the same build-and-execute steps and differ only in
     * RequestType.
     */
    public static void getMyPuzzles(int start, int stop) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop);
        Client.getInstance().executeRequest(RequestType.SO_GET_MY_PUZZLES, builder.build());
    }

    public static void getMyOwnPuzzles(int start, int stop) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop);
        Client.getInstance().executeRequest(RequestType.SO_GET_MY_OWN_PUZZLES, builder.build());
    }

    public static void getMyAllPuzzles(int start, int stop) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop);
        Client.getInstance().executeRequest(RequestType.SO_GET_MY_ALL_PUZZLES, builder.build());
    }

    /**
     * Both friend-feed entry points use SO_GET_FRIENDS_PUZZLES and are told apart by the filter:
     * "new" with no friend for all friends, "friend_new" plus the friend for a single friend.
     */
    public static void getAllFriendsPuzzles(int start, int stop) {
        getFriendsPuzzles(start, stop, FilterType.filter_new, null);
    }

    public static void getFriendPuzzles(int start, int stop, @NonNull SoRequestFriend friend) {
        getFriendsPuzzles(start, stop, FilterType.filter_friend_new, friend);
    }

    private static void getFriendsPuzzles(int start, int stop, FilterType filter, SoRequestFriend friend) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop).addFilter(filter.toString());
        // The friend is added only when given, so the all-friends call carries just start, stop
        // and filter.
        if(friend != null) {
            builder.addFriend(friend);
        }
        Client.getInstance().executeRequest(RequestType.SO_GET_FRIENDS_PUZZLES, builder.build());
    }

    /**
     * Sends the whole friend list in one SO_SET_FRIENDS request.
     */
    public static void setFriends(ArrayList<SoUserFriend> friends) {
        SoFriendParamsBuilder builder = new SoFriendParamsBuilder();
        builder.addFriends(friends);
        Client.getInstance().executeRequest(RequestType.SO_SET_FRIENDS, builder.build());
    }

    public static void getWorldPuzzles(int start, int stop) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop);
        Client.getInstance().executeRequest(RequestType.SO_GET_WORLD_PUZZLES, builder.build());
    }

    public static void getWorldLastPuzzles(int start, int stop) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop);
        Client.getInstance().executeRequest(RequestType.SO_GET_WORLD_LAST_PUZZLES, builder.build());
    }

    public static void getWorldBestPuzzles(int start, int stop) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop);
        Client.getInstance().executeRequest(RequestType.SO_GET_WORLD_BEST_PUZZLES, builder.build());
    }

    public static void getWorldMonthPuzzles(int start, int stop) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop);
        Client.getInstance().executeRequest(RequestType.SO_GET_WORLD_MONTH_PUZZLES, builder.build());
    }

    public static void getWorldWeekPuzzles(int start, int stop) {
        ResUtils.getInstance().getAppContext();
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop);
        Client.getInstance().executeRequest(RequestType.SO_GET_WORLD_WEEK_PUZZLES, builder.build());
    }


    /**
     * Same paging as the world feeds, plus the user whose puzzles are listed.
     */
    public static void getWorldUserPuzzles(int start, int stop, SoRequestFriend soUser) {
        SoApiBaseParamsBuilder builder = new SoApiBaseParamsBuilder();
        builder.addStart(start).addStop(stop).addUser(soUser);
        Client.getInstance().executeRequest(RequestType.SO_GET_WORLD_USER_PUZZLES, builder.build());
    }

    /**
     * Wraps the single id in a one-element list, so both overloads send the same SO_UNSHARE
     * parameters.
     */
    public static void unshare(String id) {
        ResUtils.getInstance().getAppContext();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(id);
        UnshareParamsBuilder builder = new UnshareParamsBuilder(ids);
        Client.getInstance().executeRequest(RequestType.SO_UNSHARE, builder.build());
    }

    public static void unshare(ArrayList<String> ids) {
        UnshareParamsBuilder builder = new UnshareParamsBuilder(ids);
        Client.getInstance().executeRequest(RequestType.SO_UNSHARE, builder.build());
    }

    /**
     * puzzle.getShare() must be non-null, since getShareWorld() is called on it directly; src
     * tells the server which feed the liked puzzle belongs to.
     */
    public static void puzzleLike(SoPuzzle puzzle) {
        ShareWorldSetting shareType = puzzle.getShare();
        PuzzleLikeParamsBuilder builder = new PuzzleLikeParamsBuilder();
        builder.addIdentifier(puzzle.getIdentifier()).addUserId(puzzle.getUserNetworkId())
                .addSrc((shareType.getShareWorld() ? ShareTypeSrc.WORLD : ShareTypeSrc.FRIENDS).toString());


        Client.getInstance().executeRequest(RequestType.SO_PUZZLE_LIKE, builder.build());
    }

    /**
     * The commenter's SoUserInfo takes the name from the current SDK profile, which must be
     * non-null (a signed-in user), and the default locale's country code, e.g. "US" for en_US or
     * an empty string when the locale has no country. localHash is passed through unchanged.
     */
    public static void comment(String comment, SoPuzzle puzzle, String localHash) {
        SoUserInfo ui = new SoUserInfo();
        ShareWorldSetting shareType = puzzle.getShare();
        ui.mName = Profile.getCurrentProfile().getName();
        ui.mCountry = Locale.getDefault().getCountry();

        SoCommentParamsBuilder builder = new SoCommentParamsBuilder();
        builder.addIdentifier(puzzle.getIdentifier()).addUserId(puzzle.getUserNetworkId())
                .addSrc((shareType.getShareWorld() ? ShareTypeSrc.WORLD : ShareTypeSrc.FRIENDS).toString())
                .addUserInfo(ui).addComment(comment).addLocalHash(localHash);


        Client.getInstance().executeRequest(RequestType.SO_COMMENT, builder.build());
    }

    /**
     * puzzle_id packs both ids. For puzzleId "12" and norsaTiaId "34" it is "12|34_extra".
     */
    public static void askFriendUnlockDaily(ArrayList<SoUserFriend> friends, String norsaTiaId, String puzzleId) {
        // These extra arguments are merged into the friend request by setOtherArg; type separates
        // this ask from unlockDaily, which uses the same SO_ASK_FRIEND request type.
        HashMap<String, Object> otherParams = new HashMap<>();
        otherParams.put("puzzle_id", puzzleId + "|" +
                norsaTiaId + "_extra");
        otherParams.put("type", "askUnlockPuzzle");
        // Unix time in whole seconds, sent as a string: 5999 ms becomes "5".
        long time = System.currentTimeMillis() / 1000L;
        otherParams.put("time", String.valueOf(time));
        // user_id is the sender's own id from the current profile, which must be non-null.
        otherParams.put("user_id", Profile.getCurrentProfile().getId());

        SoFriendParamsBuilder builder = new SoFriendParamsBuilder();
        Bundle params = builder.addFriends(friends).setOtherArg(otherParams).build();
        Client.getInstance().executeRequest(RequestType.SO_ASK_FRIEND, params);
    }

    /**
     * Addresses one friend through a SoUserFriend that carries only the id; puzzle_id is sent as
     * given, not in the packed form that askFriendUnlockDaily uses.
     */
    public static void unlockDaily(String friendId, String puzzleId) {
        SoUserFriend user = new SoUserFriend();
        user.setUserId(friendId);
        HashMap<String, Object> otherParams = new HashMap<>();
        otherParams.put("puzzle_id", puzzleId);
        otherParams.put("type", "unlockPuzzle");
        long time = System.currentTimeMillis() / 1000L;
        otherParams.put("time", String.valueOf(time));
        otherParams.put("user_id", Profile.getCurrentProfile().getId());

        SoFriendParamsBuilder builder = new SoFriendParamsBuilder();
        Bundle params = builder.addFriends(Arrays.asList(user)).setOtherArg(otherParams).build();
        Client.getInstance().executeRequest(RequestType.SO_ASK_FRIEND, params);
    }

    /**
     * Identifies the puzzle the way comment() does, with network fixed to "facebook", and asks for
     * the start..stop page of its messages.
     */
    public static void getMessages(SoPuzzle puzzle, int start, int stop) {
        ShareWorldSetting shareType = puzzle.getShare();
        SoCommentParamsBuilder builder = new SoCommentParamsBuilder();
        builder.addIdentifier(puzzle.getIdentifier()).addUserId(puzzle.getUserNetworkId())
                .addSrc((shareType.getShareWorld() ? ShareTypeSrc.WORLD : ShareTypeSrc.FRIENDS).toString())
                .addNetwork("facebook").addStart(start).addStop(stop);

        Client.getInstance().executeRequest(RequestType.SO_GET_MESSAGES, builder.build());
    }

    /**
     * All four arguments go to UploadParamsBuilder's constructor; the result of executeRequest
     * must be non-null, because getTicket() is called on it.
     */
    public static RequestTicket sharePuzzle(String screenPath, SoShare soShare, String metaInfo,
                                            float[] puzzleProgressReport) {
        UploadParamsBuilder builder = new UploadParamsBuilder(screenPath, soShare, metaInfo, puzzleProgressReport);
        return Client.getInstance().executeRequest(RequestType.SO_SHARE_PUZZLE_START, builder.build()).getTicket();
    }
}
