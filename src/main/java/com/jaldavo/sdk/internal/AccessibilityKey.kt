package com.jaldavo.sdk.internal

import kotlin.reflect.KProperty

/**
 * Key for accessibility-related data.
 *
 * @param T The type of data stored for this key.
 * @param name A name for the key, shown by [toString].
 * @param mergePolicy Combines a parent value with a child value.
 */
class AccessibilityKey <T>  (
    val name: String,
    private val mergePolicy: (parentValue: T?, childValue: T) -> T? = { parentValue, childValue ->
        parentValue ?: childValue
    }
) {

    // Only the constructors set this, so it never changes after construction.
    var isImportantForAccessibility: Boolean = false
        private set

    var accessibilityExtraKey: String? = null
        private set

    // Keeps the default merge policy, which returns parentValue when it is non-null and childValue
    // otherwise.
    constructor(name: String, isImportantForAccessibility: Boolean) : this(name) {
        this.isImportantForAccessibility = isImportantForAccessibility
    }

    constructor(
        name: String,
        isImportantForAccessibility: Boolean,
        mergePolicy: (parentValue: T?, childValue: T) -> T?,
        accessibilityExtraKey: String? = null
    ) : this(name, mergePolicy) {
        this.isImportantForAccessibility = isImportantForAccessibility
        this.accessibilityExtraKey = accessibilityExtraKey
    }

    fun merge(parentValue: T?, childValue: T): T? = mergePolicy(parentValue, childValue)

    // Lets the key act as a property delegate on KeyValueStore, writing the value under this key.
    operator fun setValue(thisRef: KeyValueStore, property: KProperty<*>, value: T) {
        thisRef[this] = value
    }

    override fun toString(): String {
        return "AccessibilityKey: $name"
    }
}
