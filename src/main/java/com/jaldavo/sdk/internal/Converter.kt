/*
 * Pairs functions converting between a model type and a FloatArrayBuffer-based domain type.
 */
package com.jaldavo.sdk.internal

interface Converter<Model : Any, Domain : FloatArrayBuffer> {
    val toModel: (Domain) -> Model
    val toDomain: (Model) -> Domain
}
