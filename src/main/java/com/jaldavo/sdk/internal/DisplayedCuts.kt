/*
 * Holds seven nullable DifficultyCutsVisibility values, one per numeric key in serialized data,
 * and compares them by value. The setters are private, so from outside the class only reflection
 * can assign them, as Gson does with the @SerializedName keys.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

public class DisplayedCuts {

    /**
     * The JSON key is the bare number. The property name adds a cut prefix, and toString prints it
     * with d instead.
     */
    @SerializedName("12")
    public var cut12: DifficultyCutsVisibility? = null
        private set

    @SerializedName("35")
    public var cut35: DifficultyCutsVisibility? = null
        private set

    @SerializedName("70")
    public var cut70: DifficultyCutsVisibility? = null
        private set

    @SerializedName("140")
    public var cut140: DifficultyCutsVisibility? = null
        private set

    @SerializedName("280")
    public var cut280: DifficultyCutsVisibility? = null
        private set

    @SerializedName("630")
    public var cut630: DifficultyCutsVisibility? = null
        private set

    @SerializedName("1200")
    public var cut1200: DifficultyCutsVisibility? = null
        private set


    /**
     * Two instances are equal only when all seven fields match pairwise; two nulls count as a
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayedCuts) return false

        if (cut12 != other.cut12) return false
        if (cut35 != other.cut35) return false
        if (cut70 != other.cut70) return false
        if (cut140 != other.cut140) return false
        if (cut280 != other.cut280) return false
        if (cut630 != other.cut630) return false
        if (cut1200 != other.cut1200) return false

        return true
    }

    override fun hashCode(): Int {
        // A null adds 0. With only cut12 set to hash h, the result is h·31^6 = h·887,503,681,
        // wrapping on Int overflow.
        var result = cut12?.hashCode() ?: 0
        result = 31 * result + (cut35?.hashCode() ?: 0)
        result = 31 * result + (cut70?.hashCode() ?: 0)
        result = 31 * result + (cut140?.hashCode() ?: 0)
        result = 31 * result + (cut280?.hashCode() ?: 0)
        result = 31 * result + (cut630?.hashCode() ?: 0)
        result = 31 * result + (cut1200?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DisplayedCuts(d12=$cut12, d35=$cut35, d70=$cut70, d140=$cut140, d280=$cut280, d630=$cut630, d1200=$cut1200)"
    }
}
