package com.jaldavo.sdk.internal

class ContentTypeMapper {
    fun fromString(value: String?): ContentType? {
        // Null input maps to null without calling ContentType.fromValue.
        return value?.let {ContentType.fromValue(it) }
    }

    fun toRawValue(type: ContentType?): String? {
        return type?.value
    }
}
