/*
 * Folds a flow of interaction events into one bitmask of press, focus and hover held in state.
 * Start events are kept in a list and end events remove the start they refer to. After every event
 * the mask is rebuilt from what remains, so isPressed, isFocused and isHovered read the current
 * combination.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

class InteractionStateTracker(private val interactionSource: StateProvider2) {
    private val state = ModelFactory.create(0)
    /**
     * Bits are focus 1, hover 2 and press 4; hovering while pressed gives 6.
     */
    private val pressFlag = 1 shl 2
    private val focusFlag = 1 shl 0
    private val hoverFlag = 1 shl 1

    private inner class InteractionCollector(private val interactions: HandlerList<Marker14>) : FlowCollector<Marker14> {
        override suspend fun emit(value: Marker14) {
            handleInteraction(value)
        }

        private suspend fun handleInteraction(interaction: Marker14) {
            when (interaction) {
                is HoverEvent, is FocusEvent -> {  // Hover, focus
                    interactions.add(interaction)
                }
                is PressEvent.Press -> { // Press
                    interactions.add(interaction)
                }
                is EnterEventWrapper -> {
                    // Removal only works when the end event carries the same start object that was
                    // added earlier.
                    interactions.remove(interaction.enter)
                }
                is UnfocusEvent -> {
                    interactions.remove(interaction.focus)
                }
                is PressEvent.Release -> {
                    interactions.remove(interaction.press)
                }
                is PressEvent.Cancel -> {
                    interactions.remove(interaction.press)
                }
            }

            // The mask is rebuilt from scratch each time, so a bit clears once its last start is
            // removed; two active hovers keep bit 2 set until both have ended.
            var value = 0
            loop@ for (index in 0 until interactions.size) {
                val active = interactions.content[index] as Marker14
                value = when (active) {
                    is HoverEvent -> {  // Hover
                        value or hoverFlag
                    }
                    is FocusEvent -> { // Focus
                        value or focusFlag
                    }
                    is PressEvent.Press -> { // Press
                        value or pressFlag
                    }
                    else -> {
                        continue@loop
                    }
                }
            }

            state.applyIntValue(value)
        }
    }

    /**
     * Suspends for as long as the source flow runs, and each call starts with its own empty list.
     */
    suspend fun collectInteractions() {
        val interactions = HandlerList<Marker14>()
        interactionSource.observeState().collect(InteractionCollector(interactions))
    }

    fun isPressed(): Boolean {
        return state.intValue and pressFlag != 0
    }


    fun isFocused(): Boolean {
        return state.intValue and focusFlag != 0
    }

    fun isHovered(): Boolean {
        return state.intValue and hoverFlag != 0
    }

}
