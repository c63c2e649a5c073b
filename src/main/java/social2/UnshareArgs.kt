/*
 * Gson argument body that lists identifiers under "identifiers", so several items go in one
 * request.
 */
package social2

import com.google.gson.annotations.SerializedName

class UnshareArgs(
        @SerializedName("identifiers") val identifiers: List<String>
)
