/*
 * Pairs each collection source with its string value; the two values differ in casing.
 */
package com.jaldavo.sdk.internal

enum class CollectionSource(val value: String) {
    MY_COLLECTION("my_collection"),
    GAME("Game")
}
