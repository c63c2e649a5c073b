/*
 * Value key for a topic, built from a taxonomy version, a model version and a topic id. Equality
 * and hashing use all three fields.
 */
package com.jaldavo.sdk.internal

internal class TopicKey(
    val taxonomyVersion: Long,
    val modelVersion: Long,
    val topicId: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicKey) return false
        return taxonomyVersion == other.taxonomyVersion &&
            modelVersion == other.modelVersion &&
            topicId == other.topicId
    }

    override fun hashCode(): Int {
        // Example: versions 1 and 2 with id 3 give (1·31+2)·31+3 = 1026.
        val result = taxonomyVersion.hashCode() * 31 + modelVersion.hashCode()
        return (result * 31) + topicId
    }

    override fun toString(): String {
        // 125 is only the builder's starting capacity, and longer output still grows the buffer.
        return buildString(125) {
            append("Topic { ")
            append("TaxonomyVersion=")
            append(taxonomyVersion)
            append(", ModelVersion=")
            append(modelVersion)
            append(", TopicCode=")
            append(topicId)
            append(" }")
        }
    }
}
