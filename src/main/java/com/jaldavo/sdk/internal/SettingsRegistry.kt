package com.jaldavo.sdk.internal

import java.util.ArrayList

/**
 * A set of settings whose labels must be unique.
 */
class SettingsRegistry(
    vararg settings: ScalableLabel,
) {

    /**
     * The given settings, grouped by label; throws if a label occurs more than once.
     */
    val settings: List<ScalableLabel> = ArrayList(
        settings
            .groupBy { it.label }
            .mapValues { (key, values) ->
                require(values.size == 1) {
                    "'$key' must be unique. Actual [ [${values.joinToString()}]"
                }
                // Only single-element groups get here, so every setting stays once, in label
                // first-occurrence order.
                values
            }
            .values
            .flatten()
    )

    /**
     * True when any of [settings] is enabled.
     */
    private val anyFlagged = this.settings.any(ScalableLabel::isEnabled)

    /**
     * Equality and hash depend only on settings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsRegistry) return false
        return settings == other.settings
    }

    override fun hashCode(): Int = settings.hashCode()
}
