/*
 * Lists the two cosmetic kinds this code knows: avatars and frames.
 */
package com.jaldavo.sdk.internal

enum class CosmeticType {
    AVATARS,
    FRAMES
}
