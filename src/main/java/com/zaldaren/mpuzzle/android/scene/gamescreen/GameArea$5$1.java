/*
 * Internet-check flow started by dialog return value 1281 in GameArea$5; when online it opens the
 * market for the configured market class.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.support.v4.app.r;

import com.zaldaren.mpuzzle.android.FragmentLikeActivity;
import com.zaldaren.mpuzzle.android.GlobalGameSettings;
import com.zaldaren.utils.network.InternetIsAvailableFlow;

/*
* if internet is available we open market activity
*/
class GameArea$5$1 extends InternetIsAvailableFlow {
  final GameArea$5 outer;

  GameArea$5$1(GameArea$5 parent, r activity, int messageId) {
    super(activity, messageId);
    this.outer = parent;
  }

  public void onInternetIsAvailable() {
    // The activity is reached through GameArea$5 and then its game area.
    FragmentLikeActivity.openMarketByPackages(this.outer.outer.mActivity, "", GlobalGameSettings.MARKET_CLASS, true, null);
  }
}
