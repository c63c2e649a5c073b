/*
 * Holds an encrypted topic, its key identifier and its encapsulated key, with value equality over
 * array contents rather than array identity.
 */
package com.jaldavo.sdk.internal

import java.util.Objects

class EncryptedTopicPayload(
    private val encryptedTopic: ByteArray, private val keyIdentifier: String, private val encapsulatedKey: ByteArray
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj !is EncryptedTopicPayload) {
            return false
        }

        return (encryptedTopic.contentEquals(obj.encryptedTopic) && keyIdentifier.contentEquals(obj.keyIdentifier) && encapsulatedKey.contentEquals(
            obj.encapsulatedKey
        ))
    }

    /**
     * Array hashes use contentHashCode, so equal contents give equal hashes, which matches equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(encryptedTopic.contentHashCode(), keyIdentifier, encapsulatedKey.contentHashCode())
    }

    override fun toString(): String {
        // Arrays are decoded as UTF-8 text, giving output shaped like EncryptedTopic {
        // EncryptedTopic=..., KeyIdentifier=..., EncapsulatedKey=... }.
        val builder = StringBuilder("EncryptedTopic=").append(encryptedTopic.decodeToString()).append(", KeyIdentifier=").append(keyIdentifier).append(", EncapsulatedKey=").append(encapsulatedKey.decodeToString()).append(" }")

        return "EncryptedTopic { $builder"
    }
}
