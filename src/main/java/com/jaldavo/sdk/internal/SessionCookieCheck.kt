package com.jaldavo.sdk.internal

/**
 * Checks whether the list contains an entry whose key is "sclck".
 *
 * @return true if the list contains such an entry, false otherwise or if the list is null
 */
fun List<ScriptConfig>?.hasSclckEntry(): Boolean {
    // Stops at the first match; an empty list gives false.
    return this?.find { it.key() == "sclck" } != null
}
