/*
 * Gson argument body that carries only the share scope, serialized under the key "type".
 */
package social2

import app.social.ShareScope
import com.google.gson.annotations.SerializedName

internal class CanUserShareArgs(
        @SerializedName("type") val type: ShareScope
)
