/*
 * Describes one scene: its sequence number, background image and color, ad and control elements,
 * method names, event tasks grouped by source and event type, custom parameters, visibility
 * transitions and state groups. The nested Builder collects these piece by piece through chained
 * calls and hands them to the constructor in build().
 */
package com.jaldavo.sdk.internal

import android.graphics.Color
import java.util.EnumMap

class SceneConfig(val sequence: Int, val background: ImageConfig?, val backgroundColor: Int?, val adsList: List<AdElementParams>, val controlsList: List<AdElementParams>, val methodParamsList: List<NormalizedName>, private val sourceEventTypeMap: Map<String, Map<EventType, List<EventTaskParams>>>, private val customParams: Map<String, String>, val animationParams: Map<VisibilityEvent, TransitionSpec>, val stateGroups: List<String>) {

    /**
     * Returns null when no non-empty event batch was added for that source.
     */
    fun getSourceEventTypes(sourceName: String): Map<EventType, List<EventTaskParams>>? {
        return sourceEventTypeMap[sourceName]
    }

    class Builder(private val sequence: Int) {

        private val adsList = mutableListOf<AdElementParams>()
        private val controlsList = mutableListOf<AdElementParams>()
        private val methodParamsList = mutableListOf<NormalizedName>()
        private val sourceEventTypeMap = HashMap<String, MutableMap<EventType, MutableList<EventTaskParams>>>()
        private val customParams = HashMap<String, String>();
        private val animationParams = EnumMap<VisibilityEvent, TransitionSpec>(VisibilityEvent::class.java)
        private val stateGroups = mutableListOf<String>()
        private var background: ImageConfig? = null
        /**
         * The default is black, so a built config never has a null backgroundColor even though the
         * field is nullable.
         */
        private var backgroundColor: Int = Color.BLACK

        @ApiMarker
        fun setBackgroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun addAd(adElementParams: AdElementParams): Builder {
            this.adsList.add(adElementParams)
            return this
        }

        fun addControl(adElementParams: AdElementParams): Builder {
            this.controlsList.add(adElementParams)
            return this
        }

        /**
         * Batches with no tasks are skipped, so no empty source or type entry is created. Tasks
         * for the same source and type accumulate across calls. For example, two "button" CLICK
         * batches of two and one tasks leave three tasks under button → CLICK.
         */
        fun addEvent(eventParams: EventBatch): Builder {
            val taskParams = eventParams.eventTaskParams
            if (taskParams.isEmpty()) return this

            val sourceName = eventParams.source
            var sourceEvents: MutableMap<EventType, MutableList<EventTaskParams>>? = this.sourceEventTypeMap[sourceName]
            if (sourceEvents == null) {
                // EnumMap keeps each source's event types in enum declaration order.
                sourceEvents = EnumMap(EventType::class.java)
                this.sourceEventTypeMap[sourceName] = sourceEvents
            }

            val eventType = eventParams.eventType
            var eventTypeParams: MutableList<EventTaskParams>? = sourceEvents[eventType]
            if (eventTypeParams == null) {
                eventTypeParams = mutableListOf<EventTaskParams>()
                sourceEvents[eventType] = eventTypeParams
            }

            eventTypeParams.addAll(taskParams)

            return this
        }

        fun putCustomParams(customParams: Map<String, String>?): Builder {
            this.customParams.putAllNotNull(customParams)
            return this
        }

        fun putAnimationParams(animationParams: Map<VisibilityEvent, TransitionSpec>?): Builder {
            this.animationParams.putAllNotNull(animationParams)
            return this
        }

        fun addMethodParams(methodParams: NormalizedName): Builder {
            this.methodParamsList.add(methodParams)
            return this
        }

        fun addStateGroups(stateGroups: List<String>?): Builder {
            this.stateGroups.addAllNotNull(stateGroups)
            return this
        }

        fun setBackground(background: ImageConfig?): Builder {
            this.background = background
            return this
        }

        fun build(): SceneConfig {
            // The builder's own mutable collections are passed in uncopied, so calling add or put
            // methods after build also changes the built config.
            return SceneConfig(sequence, background, backgroundColor, adsList, controlsList, methodParamsList, sourceEventTypeMap, customParams, animationParams, stateGroups)
        }
    }

}
