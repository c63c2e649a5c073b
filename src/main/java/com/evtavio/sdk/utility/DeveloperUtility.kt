/*
 * Keeps developer-supplied identity data: a custom user persisted in SharedPreferences and loaded
 * at construction, plus in-memory custom attributes that are not persisted. Content metadata lives
 * in the same attribute map under the "am:content:" prefix, so it shares the count limit. Every
 * public member takes the same lock, and developerData turns the current state into "key:value"
 * strings. Private helpers assume the caller already holds the lock.
 */
package com.evtavio.sdk.utility

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.evtavio.sdk.data.requests.CustomUser
import com.evtavio.sdk.data.requests.DeveloperData
import com.evtavio.sdk.interfaces.utility.IAMDebug

class DeveloperUtility(context: Context, private val amDebug: IAMDebug) {
    companion object {
        /**
         * The 24-entry limit counts regular attributes and content metadata together, and the
         * 128-character key limit applies to the prefixed key, so metadata keys can have at most
         * 117 characters of their own.
         */
        private const val MAXIMUM_CUSTOM_ATTRIBUTES_COUNT = 24
        private const val MAXIMUM_CUSTOM_ATTRIBUTE_KEY_CHARACTERS = 128
        private const val MAXIMUM_CUSTOM_ATTRIBUTE_VALUE_CHARACTERS = 2048
        private const val CUSTOM_USER_CHARACTER_LIMIT = 500

        private const val PREF_NAME = "EvtavioDeveloperData"
        private const val CUSTOM_USER_TYPE_KEY = "EVTAVIO_customUserType"
        private const val CUSTOM_USER_ID_KEY = "EVTAVIO_customUserId"
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Map keys are case-sensitive, while the reserved-prefix checks ignore case.
     */
    private val customAttributes = mutableMapOf<String, String>()
    private var storedCustomUser: CustomUser? = null
    private val lock = Any()

    /**
     * This block must stay below the sharedPreferences declaration, because initializers run in
     * order and loadCustomUser reads that field.
     */
    init {
        loadCustomUser()
    }

    val customUser: CustomUser?
        get() = synchronized(lock) { storedCustomUser }

    val developerData: DeveloperData?
        get() = synchronized(lock) {
            val custom = storedCustomUser
            val attributes = convertAttributesToStringArray()

            // Returns null only when there is no user and no attribute at all, so callers can omit
            // the whole block.
            if (custom == null && attributes.isEmpty()) null
            else DeveloperData(customUser = custom, customAttributes = attributes)
        }

    private fun convertAttributesToStringArray(): List<String> {
        if (customAttributes.isEmpty()) return emptyList()

        // Values are escaped and trimmed but not quoted: key size with value say "hi" followed by
        // two spaces becomes size:say \"hi\".
        return customAttributes.map { (key, value) ->
            val sanitizedKey = sanitizeString(key, false)
            val sanitizedValue = sanitizeString(value, false)
            "$sanitizedKey:$sanitizedValue"
        }
    }

    private fun isContentMetadataKey(key: String): Boolean {
        // Matches in any case, so "AM:Content:title" counts as content metadata.
        return key.startsWith("am:content:", true)
    }

    private fun isReservedKey(key: String): Boolean {
        // Also true for every content metadata key, which is why callers test the content prefix
        // first to give the more specific message.
        return key.startsWith("am:", true)
    }

    private fun loadCustomUser() {
        val type = sharedPreferences.getString(CUSTOM_USER_TYPE_KEY, null)
        val id = sharedPreferences.getString(CUSTOM_USER_ID_KEY, null)

        // A user is restored only when both stored parts are non-empty; otherwise it stays null.
        if (!type.isNullOrEmpty() && !id.isNullOrEmpty()) {
            storedCustomUser = CustomUser(type, id)
        }
    }

    private fun removeCustomAttributesWithPrefix(prefix: String) {
        customAttributes.keys.removeAll { it.startsWith(prefix, true) }
    }

    private fun sanitizeString(input: String, addQuotationMarks: Boolean = true): String {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again.
        var output = input
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")

        // Drops characters such as newlines and tabs, then trims only trailing whitespace; leading
        // spaces are kept.
        output = output.filter { !it.isISOControl() }
        output = output.trimEnd()

        return if (addQuotationMarks) "\"$output\"" else output
    }

    /**
     * Validates in a fixed order and stores nothing when a check fails, with only a debug message
     * as feedback.
     */
    private fun storeCustomAttribute(
        key: String,
        value: String,
        keyPrefix: String = "",
        operation: String = "add custom attribute"
    ) {
        if (key.isEmpty()) {
            amDebug.print("Failed to $operation: Key is null or empty.")
            return
        }

        val fullKey = keyPrefix + key

        if (value.isEmpty()) {
            amDebug.print("Failed to $operation: Value for $fullKey is null or empty.")
            return
        }

        if (fullKey.length > MAXIMUM_CUSTOM_ATTRIBUTE_KEY_CHARACTERS) {
            amDebug.print("Failed to $operation: Key characters count limit reached.")
            return
        }

        if (value.length > MAXIMUM_CUSTOM_ATTRIBUTE_VALUE_CHARACTERS) {
            amDebug.print("Failed to $operation: Value characters count limit reached.")
            return
        }

        // Once the map holds 24 entries, an existing key can still be overwritten, but a new key
        // is rejected.
        if (customAttributes.size >= MAXIMUM_CUSTOM_ATTRIBUTES_COUNT && !customAttributes.containsKey(
                fullKey
            )
        ) {
            amDebug.print("Failed to $operation: Custom attributes count limit reached.")
            return
        }

        customAttributes[fullKey] = value
    }

    fun addCustomAttribute(key: String, value: String) {
        synchronized(lock) {
            // Any key starting with "am:" in any case is refused here, so developers cannot write
            // into the reserved space.
            if (isContentMetadataKey(key)) {
                amDebug.print(
                    "Failed to add custom attribute: Key $key uses the reserved \"am:content:\" prefix. " +
                            "Use setContentMetadata() instead."
                )
                return
            }

            if (isReservedKey(key)) {
                amDebug.print(
                    "Failed to add custom attribute: Key $key uses the reserved \"am:\" prefix."
                )
                return
            }

            storeCustomAttribute(key, value)
        }
    }

    fun clearContentMetadata() = synchronized(lock) {
        removeCustomAttributesWithPrefix("am:content:")
    }

    fun removeAllCustomAttributes() {
        synchronized(lock) {
            // Keeps every "am:"-prefixed entry, so content metadata survives; clearContentMetadata
            // removes it.
            customAttributes.keys.removeAll { key -> !isReservedKey(key) }
        }
    }

    fun removeCustomAttribute(key: String) {
        synchronized(lock) {
            if (key.isEmpty()) {
                amDebug.print("Failed to remove custom attribute: Key is null or empty.")
                return
            }

            if (isContentMetadataKey(key)) {
                amDebug.print(
                    "Failed to remove custom attribute: Key $key uses the reserved \"am:content:\" prefix. " +
                            "Use clearContentMetadata() instead."
                )
                return
            }

            if (isReservedKey(key)) {
                amDebug.print(
                    "Failed to remove custom attribute: Key $key uses the reserved \"am:\" prefix."
                )
                return
            }

            // A key that is absent from a non-empty map is removed silently, with no message.
            if (customAttributes.isEmpty()) {
                amDebug.print("Failed to remove custom attribute: No custom attributes exist.")
                return
            }

            customAttributes.remove(key)
        }
    }

    /**
     * Replaces the whole metadata set: old "am:content:" entries go first, each new pair is stored
     * with the prefix, and failing pairs are skipped one by one while the others are kept. An
     * empty map only clears.
     */
    fun setContentMetadata(metadata: Map<String, String>) = synchronized(lock) {
        removeCustomAttributesWithPrefix("am:content:")

        for ((k, v) in metadata) {
            storeCustomAttribute(
                key = k ?: "",
                value = v ?: "",
                keyPrefix = "am:content:",
                operation = "set content metadata"
            )
        }
    }

    fun setCustomUser(type: String?, id: String?) {
        synchronized(lock) {
            // A null or empty type or id clears the user both in memory and in storage.
            if (type.isNullOrEmpty() || id.isNullOrEmpty()) {
                storedCustomUser = null

                sharedPreferences.edit {
                    remove(CUSTOM_USER_TYPE_KEY)
                        .remove(CUSTOM_USER_ID_KEY)
                }
                return
            }

            // An over-long value leaves the previous user untouched, both in memory and on disk.
            if (type.length > CUSTOM_USER_CHARACTER_LIMIT || id.length > CUSTOM_USER_CHARACTER_LIMIT) {
                amDebug.print("Can't save Custom User value as it exceeds the allowed character limit of $CUSTOM_USER_CHARACTER_LIMIT")
                return
            }

            storedCustomUser = CustomUser(type, id)
            // The androidx edit extension applies asynchronously by default, so the in-memory
            // value is current before the disk write finishes.
            sharedPreferences.edit {
                putString(CUSTOM_USER_TYPE_KEY, type)
                    .putString(CUSTOM_USER_ID_KEY, id)
            }
        }
    }
}
