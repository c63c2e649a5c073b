/*
 * Gson-mapped body of a subscription lookup that extends StatusResponse. Its fields are filled
 * from snake_case JSON keys and exposed read-only through getters. Equality and hashing cover the
 * five fields declared here and ignore any inherited state.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class SubscriptionGetResponse : StatusResponse() {

    @SerializedName("is_user_subs")
    private var userSubs: Boolean = false
    /**
     * Holds seconds. SubscriptionManager multiplies it by 1000 before storing it and divides it
     * back when comparing with server time.
     */
    @SerializedName("end_time")
    private var endTime: Long = 0
    @SerializedName("auto_renewing")
    private var autoRenewing: Int = 0
    /**
     * If the JSON has no "type" key, this stays uninitialized, and getType, equals, hashCode and
     * toString then throw UninitializedPropertyAccessException.
     */
    @SerializedName("type")
    private lateinit var type: String
    @SerializedName("had_subscription")
    private var hadSubscription: Boolean = false

    fun getAutoRenewing(): Int {
        return this.autoRenewing
    }

    fun hadSubscription(): Boolean {
        return this.hadSubscription
    }

    fun getEndTime(): Long {
        return this.endTime
    }

    fun isUserSubs(): Boolean {
        return this.userSubs
    }

    fun getType(): String {
        return this.type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionGetResponse) return false
        val response = other as SubscriptionGetResponse?
        if (userSubs != response!!.userSubs) return false
        if (endTime != response.endTime) return false
        if (autoRenewing != response.autoRenewing) return false
        if (type != response.type) return false
        return if (hadSubscription != response.hadSubscription) false else true
    }

    override fun hashCode(): Int {
        var result = userSubs.hashCode()
        // Standard 31-multiplier accumulation, consistent with the fields compared in equals.
        result = 31 * result + endTime.hashCode()
        result = 31 * result + autoRenewing.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + hadSubscription.hashCode()
        return result
    }

    /**
     * The labels differ from the JSON keys and property names, so log output does not match the
     * payload's naming.
     */
    override fun toString(): String {
        return "SubscriptionGetResponse(" +
                "subscription=" + this.userSubs + ", " +
                "subscribeEndingTime=" + this.endTime + ", " +
                "autoRenew=" + this.autoRenewing + ", " +
                "type=" + this.type + ", " +
                "hadSubscription=" + this.hadSubscription + ")"
    }
}
