/*
 * Request carrying an integer score change under the delta_score JSON key.
 */
package leaderboard

import app.renralor.BaseRequest
import com.google.gson.annotations.SerializedName

class SetLeaderboardDeltaScore(@SerializedName("delta_score") val deltaScore: Int) : BaseRequest("in.set_leaderboard_delta_score")
