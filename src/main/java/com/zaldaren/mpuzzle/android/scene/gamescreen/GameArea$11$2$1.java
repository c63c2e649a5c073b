/*
 * Internet-check flow run when the player says yes to the Next popup outside USER packages; when
 * online it opens the market for the configured market class.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.support.v4.app.r;

import com.zaldaren.mpuzzle.android.FragmentLikeActivity;
import com.zaldaren.mpuzzle.android.GlobalGameSettings;
import com.zaldaren.utils.network.InternetIsAvailableFlow;

class GameArea$11$2$1 extends InternetIsAvailableFlow {
  final GameArea$11$2 outer;

  GameArea$11$2$1(GameArea$11$2 parent, r activity, int messageId) {
    super(activity, messageId);
    this.outer = parent;
  }

  public void onInternetIsAvailable() {
    // Reaches the activity through three outer links: the popup listener, the Next-button
    // listener, then the game area.
    FragmentLikeActivity.openMarketByPackages(this.outer.outer.outer.mActivity, "", GlobalGameSettings.MARKET_CLASS, true, null);
  }
}
