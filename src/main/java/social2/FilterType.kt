/*
 * Filter whose constants Gson writes as "new" and "friend_new" instead of their enum names.
 */
package social2

import com.google.gson.annotations.SerializedName

enum class FilterType {
    @SerializedName("new")
    NEW,
    @SerializedName("friend_new")
    FRIEND_NEW
}
