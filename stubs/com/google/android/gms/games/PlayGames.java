// Stand-in for com.google.android.gms:play-services-games-v2 (PlayGames): hands out the sign-in
// and players clients, which always answer signed out.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }
}
