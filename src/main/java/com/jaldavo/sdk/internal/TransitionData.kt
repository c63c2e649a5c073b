package com.jaldavo.sdk.internal

/**
 * Settings of a transition.
 *
 * @param fade [FadeAnimation] used for the transition.
 * @param slide [SlideAnimation] used for the transition.
 * @param changeSize [ChangeSize] used for the transition.
 * @param scale [Scale2] transition.
 * @param hold whether the transition is held.
 * @param effectsMap additional effects of the transition.
 */
internal data class TransitionData(
    val fade: FadeAnimation? = null,
    val slide: SlideAnimation? = null,
    val changeSize: ChangeSize? = null,
    val scale: Scale2? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any, Any> = emptyMap()
)
