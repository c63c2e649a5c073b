package social2

import app.social.ShareScope
import com.google.gson.annotations.SerializedName

/**
 * Wire keys: puzzleId is "identifier", userId is "user_id".
 */
internal class PuzzleLikeArgs(
        @SerializedName("identifier") val puzzleId: String,
        @SerializedName("user_id") val userId: String,
        @SerializedName("src") val src: ShareScope,
        @SerializedName("network") val network: String
)
