package com.jaldavo.sdk.internal

class ContentTypeMapper {
    fun fromString(value: String?): BlockType? {
        // Null input maps to null without calling BlockType.fromValue.
        return value?.let {BlockType.fromValue(it) }
    }

    fun toRawValue(type: BlockType?): String? {
        return type?.value
    }
}
