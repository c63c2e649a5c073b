package com.jaldavo.sdk.internal

import java.io.File
import java.nio.ByteBuffer

/** Registers components for [File], [TypedConfig] and [ByteBuffer]. */
fun ComponentRegistry.Builder.registerFileAndBufferAdapters(options: LoaderConfig.Options) =
    add(FileComponent(), File::class)
        .add(TypedConfigComponent.Factory(), TypedConfig::class)
        .add(ByteBufferComponent.Factory(), ByteBuffer::class)
