package com.jaldavo.sdk.internal

// The options are not applied here; the builder is returned unchanged
fun ComponentRegistry.Builder.withOptions(options: ComponentLoader.BuilderOptions): ComponentRegistry.Builder {
    // Returning the receiver keeps builder chains working.
    return this
}
