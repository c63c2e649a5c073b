/*
 * Lists the server commands, each bound by its Gson @SerializedName annotation to the string sent
 * or read on the wire, and maps client-side RequestType values onto them through requestToCommand.
 * Callers turn a request kind into a command with requestToCommand, and Gson then serializes the
 * constant as its annotated name. Renaming a constant leaves the protocol as it is, but changing
 * an annotation string changes what goes over the wire.
 */
package com.rentania.mpuzzle.android.api;

import com.google.gson.annotations.SerializedName;

public enum CommandType {
    @SerializedName("login")
    LOGIN,
    @SerializedName("update_user_info")
    UPDATE_USER_INFO,
    @SerializedName("set_push_token")
    SET_PUSH_TOKEN,
    @SerializedName("get_basic_info")
    GET_BASIC_INFO,
    @SerializedName("keep_alive")
    KEEP_ALIVE,
    @SerializedName("session_end")
    SESSION_END,
    @SerializedName("session_start")
    SESSION_START,
    @SerializedName("set_friends")
    SET_FRIENDS,
    @SerializedName("ask_friend")
    ASK_FRIEND,
    @SerializedName("get_my_puzzles")
    GET_MY_PUZZLES,
    @SerializedName("get_my_own_puzzles")
    GET_MY_OWN_PUZZLES,
    @SerializedName("get_my_all_puzzles")
    GET_MY_ALL_PUZZLES,
    @SerializedName("get_world_puzzles")
    GET_WORLD_PUZZLES,
    @SerializedName("get_world_best_puzzles")
    GET_WORLD_BEST_PUZZLES,
    @SerializedName("get_world_month_puzzles")
    GET_WORLD_MONTH_PUZZLES,
    @SerializedName("get_world_week_puzzles")
    GET_WORLD_WEEK_PUZZLES,
    @SerializedName("get_world_last_puzzles")
    GET_WORLD_LAST_PUZZLES,
    @SerializedName("get_friends_puzzles")
    GET_FRIENDS_PUZZLES,
    @SerializedName("get_world_user_puzzles")
    GET_WORLD_USER_PUZZLES,
    @SerializedName("can_user_share")
    CAN_USER_SHARE,
    @SerializedName("unshare")
    UNSHARE,
    @SerializedName("puzzle_like")
    PUZZLE_LIKE,
    @SerializedName("comment")
    COMMENT,
    /**
     * Serializes to the same string as MBOX_MSG_GET below, so the two constants cannot be told
     * apart once written; requestToCommand only ever returns MBOX_MSG_GET for mailbox reads.
     */
    @SerializedName("mbox_msg_get")
    MBOX_MESSAGES_GET,
    @SerializedName("get_comments")
    GET_COMMENTS,
    @SerializedName("puzzle_share_friends")
    SHARE_PUZZLE_FRIENDS,
    @SerializedName("get_friends")
    GET_LOCAL_FRIENDS,
    @SerializedName("mbox_msg_get")
    MBOX_MSG_GET,
    @SerializedName("mbox_msg_read")
    MBOX_MSG_READ,
    @SerializedName("mbox_msg_delete")
    MBOX_MSG_DELETE,
    @SerializedName("get_puzzle")
    GET_PUZZLES,
    @SerializedName("get_favorites")
    FAVORITE_GET,
    @SerializedName("add_favorite")
    FAVORITE_ADD,
    @SerializedName("del_favorite")
    FAVORITE_DEL,
    @SerializedName("get_agreements")
    GET_AGREEMENTS,
    @SerializedName("set_agreement")
    SET_AGREEMENTS,
    /**
     * NONE has no RequestType mapping here; requestToCommand returns null, not NONE, for unmapped
     * requests.
     */
    @SerializedName("none")
    NONE;

    /**
     * Translates a request kind into the command the server expects. Several request kinds keep
     * the same name on both sides while others are renamed, and a null type throws
     * NullPointerException from the switch.
     */
    public static CommandType requestToCommand(RequestType type) {
        switch (type) {
            case SO_GET_WORLD_PUZZLES:
                return GET_WORLD_PUZZLES;
            case SO_GET_WORLD_BEST_PUZZLES:
                return GET_WORLD_BEST_PUZZLES;
            case SO_GET_WORLD_LAST_PUZZLES:
                return GET_WORLD_LAST_PUZZLES;
            case SO_GET_WORLD_MONTH_PUZZLES:
                return GET_WORLD_MONTH_PUZZLES;
            case SO_GET_WORLD_WEEK_PUZZLES:
                return GET_WORLD_WEEK_PUZZLES;
            case SO_GET_MY_PUZZLES:
                return GET_MY_PUZZLES;
            case SO_GET_MY_OWN_PUZZLES:
                return GET_MY_OWN_PUZZLES;
            case SO_GET_MY_ALL_PUZZLES:
                return GET_MY_ALL_PUZZLES;
            case SO_GET_FRIENDS_PUZZLES:
                return GET_FRIENDS_PUZZLES;
            case SO_GET_WORLD_USER_PUZZLES:
                return GET_WORLD_USER_PUZZLES;
            // Comment threads are fetched with the get_comments command, so SO_GET_MESSAGES maps
            // to GET_COMMENTS.
            case SO_GET_MESSAGES:
                return GET_COMMENTS;
            // Both the start and the finish step of sharing to friends send the same
            // puzzle_share_friends command.
            case SO_SHARE_PUZZLE_START:
            case SO_SHARE_PUZZLE_FINISH:
                return SHARE_PUZZLE_FRIENDS;
            case SO_UNSHARE:
                return UNSHARE;
            case SO_PUZZLE_LIKE:
                return PUZZLE_LIKE;
            case SO_COMMENT:
                return COMMENT;
            case GET_FRIENDS:
                return GET_LOCAL_FRIENDS;
            case SO_MBOX_GET:
                return MBOX_MSG_GET;
            case SO_MBOX_READ:
                return MBOX_MSG_READ;
            case SO_MBOX_DELETE:
                return MBOX_MSG_DELETE;
            case SO_SET_FRIENDS:
                return SET_FRIENDS;
            // Notification puzzle fetches use get_puzzle, which is the GET_PUZZLES constant.
            case GET_PUZZLES_FOR_NOTIFICATION:
                return GET_PUZZLES;
            case SO_ASK_FRIEND:
                return ASK_FRIEND;
            case FAVORITE_GET:
                return FAVORITE_GET;
            case FAVORITE_ADD:
                return FAVORITE_ADD;
            case FAVORITE_DEL:
                return FAVORITE_DEL;
            case GET_AGREEMENTS:
                return GET_AGREEMENTS;
            case SET_AGREEMENTS:
                return SET_AGREEMENTS;
            // Any other RequestType yields null, so the result needs a null check before it is
            // used as a command.
            default: return null;
        }
    }
}
