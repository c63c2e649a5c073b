/*
 * Copies multi-valued parameters into builders using one of two encodings. From a MultiValueMap
 * the query style uses encodeName and encodeValue. From a HeadersBase the form style uses encode
 * with plusIsSpace. copyParameters and toParameterBuilder take the query path, while
 * buildParameters takes the form path and builds the result. On the JVM these functions sit in
 * class ParameterCopier.
 */
@file:JvmName("ParameterCopier")

package com.jaldavo.sdk.internal

/**
 * Appends every entry of [parameters] to [builder], encoding each name and value.
 */
fun copyParameters(builder: HeadersBase, parameters: MultiValueMap) {
    copyQueryParameters(builder, parameters)
}

private fun copyFormEncodedParameters(builder: HeadersBase, parameters: HeadersBase) {
    for (name in parameters.names()) {
        // A null value list becomes an empty list, so the name is still passed to appendAll.
        val values = parameters.getValues(name).orEmpty()
        builder.appendAll(name.encode(), values.map { it.encode(plusIsSpace = true) })
    }
}

private fun copyQueryParameters(builder: HeadersBase, parameters: MultiValueMap) {
    for (name in parameters.names()) {
        val values = parameters.getValues(name).orEmpty()
        builder.appendAll(name.encodeName(), values.map { it.encodeValue() })
    }
}

fun buildParameters(parameters: HeadersBase): Parameters =
    ParameterBuilder().apply { copyFormEncodedParameters(this, parameters) }.build()

/**
 * Returns the builder unbuilt, so callers can add entries before calling build.
 */
fun toParameterBuilder(parameters: MultiValueMap): ParameterBuilder =
    ParameterBuilder().apply { copyQueryParameters(this, parameters) }
