/*
 * Maps config keys to stages; an unknown key returns null rather than throwing.
 */
package com.jaldavo.sdk.internal

enum class CollectEventStage(private val configKey: String) {
	START("start"),
	COMPLETE("complete"),
	POINTS("points");

	companion object {
		fun findByConfigKey(key: String): CollectEventStage? {
			return entries.find { it.configKey == key }
		}
	}
}
