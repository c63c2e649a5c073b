/*
 * Gson model of a width and height pair, each zero if absent.
 */
package atlas

import com.google.gson.annotations.SerializedName

class Dimensions {

    @SerializedName("h")
    var h: Int = 0

    @SerializedName("w")
    var w: Int = 0

}
