package com.jaldavo.sdk.internal

/**
 * Creates new [JsonOutput] configuration starting with [from] configurations and allows to
 * [override][ConfigBuilder] some config values.
 */
internal inline fun buildConfig(
    from: JsonOutput = JsonOutput.Default, builderAction: ConfigBuilder.() -> Unit
): JsonOutput {
    val builder = ConfigBuilder(from)
    // Overrides run first, because settings and options are read from the builder afterwards.
    builder.builderAction()
    val settings = builder.buildSettings()
    return JsonOutputImpl(settings, builder.buildOptions())
}
