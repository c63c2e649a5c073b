/*
 * Extends DrawScopeModifier with one method that receives HandlerParams.
 */
package com.jaldavo.sdk.internal

internal interface ParamsHandler : DrawScopeModifier {
    fun handleParams(params: HandlerParams)
}
