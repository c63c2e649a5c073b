package com.jaldavo.sdk.internal

/**
 * The input for fetching topics.
 *
 * @property adsSdkName The name of the SDK about which topics should be returned.
 * @property shouldRecordObservation The flag indicates whether it should be recorded that the caller
 * has observed the topics.
 */
public class GetTopicsRequest2 constructor(
    public val adsSdkName: String = "",
    public val shouldRecordObservation: Boolean = false
) {

    /**
     * Builder for [GetTopicsRequest2].
     */
    public class Builder {
        private var adsSdkName: String = ""
        /**
         * The Builder starts with recording on, while the constructor default is false. Call
         * setShouldRecordObservation(false) to turn it off.
         */
        private var shouldRecordObservation: Boolean = true

        /**
         * Sets the name of the SDK about which topics should be returned.
         */
        public fun setAdsSdkName(adsSdkName: String) = apply {
            // An empty name throws IllegalStateException here. build() without this call passes
            // the empty default through.
            check(adsSdkName.isNotEmpty()) { "adsSdkName must be set" }
            this.adsSdkName = adsSdkName
        }

        /**
         * Sets the flag indicating whether it should be recorded that the caller
         * has observed the topics.
         */

        public fun setShouldRecordObservation(shouldRecordObservation: Boolean): Builder =
            apply {
                this.shouldRecordObservation = shouldRecordObservation
            }

        /** Builds a [GetTopicsRequest2] instance. */
        public fun build(): GetTopicsRequest2 {
            return GetTopicsRequest2(adsSdkName, shouldRecordObservation)
        }
    }

    /**
     * Equality and hashCode both use the same two fields, so equal requests hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsRequest2) return false
        return adsSdkName == other.adsSdkName &&
                shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=" +
                shouldRecordObservation
    }
}
