package com.jaldavo.sdk.internal

@Immutable
@JvmInline
value class PackedLongValue(val packedValue: Long)
