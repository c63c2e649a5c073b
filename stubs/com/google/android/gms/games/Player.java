// Stand-in for com.google.android.gms:play-services-games-v2 (Player): the signed-in player's
// profile. The stand-in clients never produce one.
package com.google.android.gms.games;

public interface Player {
    String getPlayerId();

    String getDisplayName();

    String getIconImageUrl();
}
