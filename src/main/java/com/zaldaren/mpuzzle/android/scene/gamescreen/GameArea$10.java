/*
 * Internet-check flow that, once a connection is available, opens the market listing for the
 * configured market class.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.support.v4.app.r;

import com.zaldaren.mpuzzle.android.FragmentLikeActivity;
import com.zaldaren.mpuzzle.android.GlobalGameSettings;
import com.zaldaren.utils.network.InternetIsAvailableFlow;

/*
* if internet is available we open market activity
*/
/**
 * @see InternetIsAvailableFlow
 */
class GameArea$10 extends InternetIsAvailableFlow {
  final GameArea outer;

  /**
   * The activity and message id go straight to the InternetIsAvailableFlow constructor.
   */
  GameArea$10(GameArea area, r activity, int messageId) {
    super(activity, messageId);
    this.outer = area;
  }

  public void onInternetIsAvailable() {
    // With no market class configured, a passed internet check does nothing.
    if(GlobalGameSettings.MARKET_CLASS != null) {
      // Passes null as the second argument, where the other market flows in this package pass an
      // empty string.
      FragmentLikeActivity.openMarketByPackages(this.outer.mActivity, null, GlobalGameSettings.MARKET_CLASS, true, null);
    }

  }
}
