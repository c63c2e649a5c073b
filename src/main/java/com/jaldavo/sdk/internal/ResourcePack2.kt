/*
 * Path, version and nullable selector and icon strings; not a data class, so instances compare by
 * identity.
 */
package com.jaldavo.sdk.internal

internal class ResourcePack2(

    val path: String,

    val version: Int,

    val packSelector: String?,

    val packSelectorHighlighted: String?,

    val itemIconUnlocked: String?,

    val itemIconLocked: String?,

    val itemPreviewLocked: String?

)
