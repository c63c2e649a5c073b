/*
 * Collects a serial descriptor's elements in insertion order into four parallel lists (name,
 * descriptor, annotations, optionality) that share one index per element, plus class-level
 * annotations. The public properties return those same backing lists typed as read-only, so later
 * addElement calls show up in them.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialDescriptorBuilder(
    private val serialName: String,
) {

    var annotations: List<Annotation> = emptyList()

    private val elementNameList = mutableListOf<String>()

    /**
     * Used only for the duplicate-name check; the ordered names live in elementNameList.
     */
    private val elementNameSet = HashSet<String>()

    private val elementDescriptorList = mutableListOf<SerialDescriptor>()

    private val elementAnnotationList = mutableListOf<List<Annotation>>()

    private val elementOptionalityList = mutableListOf<Boolean>()

    val elementNames: List<String>
        get() = elementNameList

    val elementDescriptors: List<SerialDescriptor>
        get() = elementDescriptorList

    val elementAnnotations: List<List<Annotation>>
        get() = elementAnnotationList

    val elementOptionality: List<Boolean>
        get() = elementOptionalityList

    fun addElement(
        elementName: String,
        descriptor: SerialDescriptor,
        annotations: List<Annotation> = emptyList(),
        isOptional: Boolean = false
    ) {
        // A duplicate name throws IllegalArgumentException before any list is touched, so all four
        // lists keep the same length.
        require(elementNameSet.add(elementName)) {
            "Element with name '$elementName' is already registered in $serialName"
        }

        elementNameList += elementName
        elementDescriptorList += descriptor
        elementAnnotationList += annotations
        elementOptionalityList += isOptional
    }
}
