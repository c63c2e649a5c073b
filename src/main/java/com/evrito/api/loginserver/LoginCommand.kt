/*
 * Maps each login-server command to the lowercase name sent on the wire, and resolves an incoming
 * name back to its constant.
 */
package com.evrito.api.loginserver

enum class LoginCommand(val commandName: String) {
    LOGIN("login"),
    KEEP_ALIVE("keep_alive"),
    UPDATE_USER_INFO("update_user_info"),
    GET_BASIC_INFO("get_basic_info"),
    SESSION_START("session_start"),
    SESSION_END("session_end"),
    SET_PUSH_TOKEN("set_push_token"),
    REGISTRATION("registration"),
    /**
     * Wire names spell favorites without the u, so lookups must go through commandName, not the
     * constant name.
     */
    GET_FAVOURITES("get_favorites"),
    ADD_FAVOURITE("add_favorite"),
    DEL_FAVOURITE("del_favorite"),
    GET_AGREEMENTS("get_agreements"),
    SET_AGREEMENT("set_agreement"),
    GET_WORLD_PUZZLES("get_world_puzzles"),
    GET_WORLD_BEST_PUZZLES("get_world_best_puzzles"),
    GET_WORLD_MONTH_PUZZLES("get_world_month_puzzles"),
    GET_WORLD_WEEK_PUZZLES("get_world_week_puzzles"),
    GET_MY_ALL_PUZZLES("get_my_all_puzzles"),
    GET_FRIENDS_PUZZLES("get_friends_puzzles"),
    GET_WORLD_USER_PUZZLES("get_world_user_puzzles"),
    COMMENT("comment"),
    GET_COMMENTS("get_comments"),
    PUZZLE_LIKE("puzzle_like"),
    CAN_USER_SHARE("can_user_share"),
    PUZZLE_SHARE_FRIENDS("puzzle_share_friends"),
    UNSHARE("unshare"),
    SET_FRIENDS("set_friends"),
    GET_PUZZLE("get_puzzle"),
    MBOX_MSG_GET("mbox_msg_get"),
    MBOX_MSG_READ("mbox_msg_read"),
    MBOX_MSG_DELETE("mbox_msg_delete");

    companion object {
        /**
         * Matches ignoring case, so "LOGIN" or "Login" both give LOGIN; a null or unknown name
         * matches nothing and yields null. Each call scans all constants in order.
         */
        fun findValue(name: String?): LoginCommand? = values().find { it.commandName.equals(name, true) }
    }
}
