// Stand-in for com.google.android.gms:play-services-games-v2 (PlayGamesSdk): nothing to set up,
// since the stand-in clients answer without a service.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
    }
}
