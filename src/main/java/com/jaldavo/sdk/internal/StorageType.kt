/*
 * Kinds of storage source: ASSETS, FILE_SYSTEM or CIRCLE.
 */
package com.jaldavo.sdk.internal

enum class StorageType {
    ASSETS,
    FILE_SYSTEM,
    CIRCLE
}
