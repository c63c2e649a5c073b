package app.exitgame;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ExitGameLayouts {
    public static int exit_game_pager_item = com.rentania.mpuzzle.gp.R.layout.exit_game_pager_item;

    public static int fragment_exit_game = com.rentania.mpuzzle.gp.R.layout.fragment_exit_game;
}
