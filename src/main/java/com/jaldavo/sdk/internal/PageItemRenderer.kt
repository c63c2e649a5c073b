/*
 * Turns a drawable model into RenderData and picks the target callback from the model's runtime
 * type.
 */
package com.jaldavo.sdk.internal

// Builds the render data and passes it to the target's success or error callback.
class PageItemRenderer(
    private val target: RenderTarget,
    private val model: DrawableResource,
    val badgeCount: Int,
    val highlighted: Boolean,
) : Renderable {
    override fun render() {
        val m = model
        // handleErrors is false only for a SuccessResult2 whose placeholder is cached, and
        // badgeCount is passed on as the placeholder.
        val data = RenderData(
            drawable = target.getDrawable(),
            result = m.getDrawable(),
            factory = m.getConfig().getFactory(),
            placeholder = badgeCount,
            handleErrors = !(m is SuccessResult2 && m.isPlaceholderCached()),
            flag = highlighted
        )
        // A model that is neither SuccessResult2 nor ImageErrorResult still builds data but
        // triggers no target call.
        if (m is SuccessResult2) {
            target.renderTransient(data)
        } else if (model is ImageErrorResult) {
            target.renderError(data)
        }
    }
}
